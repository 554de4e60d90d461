// Stands in for Android FilePicker's photo model (droidninja.filepicker.models.Media), which no
// registry here serves: a photo of the device's gallery, with the members the app reads.
package droidninja.filepicker.models

class Media(val id: Long, val name: String, val path: String)
