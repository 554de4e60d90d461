package ui

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import media.UriResultHolder

/** Registers a video picker on the activity (before it starts); the picked file's uri goes to holder. */
class UriPickerLauncher(val holder: UriResultHolder<Uri>, activity: AppCompatActivity) {
    val launcher: ActivityResultLauncher<String> =
        activity.registerForActivityResult(ActivityResultContracts.GetContent()) { holder.value = it }

    fun launch() = launcher.launch("video/*")
}
