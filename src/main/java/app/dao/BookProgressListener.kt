/*
 * Drives a book-reading seek bar and, when owner holds an OpenIdService, asks that service for an
 * id over Binder. Every constructor fills the same five untyped fields, and each method casts them
 * back to the types its role needs. For reading, updateIndicatorText rewrites the hint label while
 * the bar moves, and onSeekFinished passes the final position to the callback and then closes the
 * dialog. For the service, fetchOpenId caches the package name in seekBar and the signature
 * fingerprint in context before each Binder call.
 */
package app.dao

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.widget.TextView
import assembly.ComponentOptions
import assembly.ComponentRegistry
import assembly.ComponentSet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.read.BookSentence
import com.mobile.shannon.pax.read.bookread.BookReadBilingualCallback
import com.warkiz.widget.IndicatorSeekBar
import defaults.DefaultEntries
import flow.SharedValue
import kotlin.jvm.internal.Ref
import openid.OpenIdService
import openid.OpenIdServiceProxy
import seekbar.SeekListener
import seekbar.SeekPosition
import support.OwnerBinding
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList

/**
 * The fields are untyped slots whose meaning depends on the constructor that built the instance,
 * so calling a method meant for another role fails with ClassCastException.
 */
class BookProgressListener : SeekListener {

    @JvmField
    var owner: Any? = null
    @JvmField
    var seekBar: Any? = null
    @JvmField
    var context: Any? = null
    /**
     * The only val; every constructor assigns it exactly once, and it cannot be rebound
     * afterwards.
     */
    @JvmField
    val callback: Any?
    @JvmField
    var dialogRef: Any? = null

    constructor(components: ComponentSet) {
        // Each cast is to a nullable type, so a null component passes through, but a component of
        // another type throws ClassCastException here rather than later.
        owner = components.options as ComponentOptions?
        seekBar = components.registry as ComponentRegistry?
        context = components.firstValue as SharedValue?
        callback = components.secondValue as SharedValue?
        dialogRef = components.glideHandle as com.bumptech.glide.j?
    }

    // Its database form (the read texts' DAO: the constructor taking the database) is
    // ReadResponseDao, in the build.

    constructor(mode: Int) {
        // Mode 4 leaves the first three slots null and binds dialogRef to this instance; any other
        // mode, negatives included, fills the first three with empty lists and leaves dialogRef
        // null.
        when (mode) {
            4 -> {
                owner = null
                seekBar = null
                context = null
                callback = Any()
                dialogRef = OwnerBinding(this)
            }
            else -> {
                owner = ArrayList<Any?>()
                seekBar = ArrayList<Any?>()
                context = ArrayList<Any?>()
                callback = DefaultEntries.DEFAULT
            }
        }
    }

    /**
     * This is the reading role: both seek callbacks expect these objects, and dialogRef's element
     * must hold a BottomSheetDialog by the time a seek ends.
     */
    constructor(
        book: Book?,
        seekBar: IndicatorSeekBar?,
        context: Context?,
        callback: BookReadBilingualCallback?,
        dialogRef: Ref.ObjectRef<*>?
    ) {
        this.owner = book
        this.seekBar = seekBar
        this.context = context
        this.callback = callback
        this.dialogRef = dialogRef
    }

    override fun onSeekFinished(seekBar: IndicatorSeekBar?) {

        // Progress comes from the stored bar, not the parameter, so the parameter may be null.
        val progress = (this.seekBar as IndicatorSeekBar).progress

        (callback as BookReadBilingualCallback).invoke(progress)

        // The callback runs first, so if it throws, the dialog stays open; an unset element throws
        // UninitializedPropertyAccessException.
        val dialog = (dialogRef as Ref.ObjectRef<*>).element
            ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")
        (dialog as BottomSheetDialog).dismiss()
    }

    // Queries the OpenID service over Binder with the package name and the SHA1 fingerprint of its signature
    @Throws(RemoteException::class)
    fun fetchOpenId(context: Context): String {
        // The package name is resolved once and cached in seekBar, and later calls reuse it
        // whatever context they pass.
        if (TextUtils.isEmpty(seekBar as String?)) {
            seekBar = context.packageName
        }
        // The fingerprint is computed only while the cached value is empty; if the lookup or
        // hashing fails, it stays null and the next call tries again.
        if (TextUtils.isEmpty(this.context as String?)) {
            val packageName = seekBar as String
            var fingerprint: String? = null
            val signatures: Array<Signature>? = try {
                context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
            // Only the first signature is hashed.
            if (signatures != null && signatures.size > 0) {
                val byteArray = signatures[0].toByteArray()
                try {
                    val instance: MessageDigest? = MessageDigest.getInstance("SHA1")
                    if (instance != null) {
                        val sb = StringBuilder()
                        for (i in instance.digest(byteArray)) {
                            // OR-ing 0x100 forces three hex digits, so substring(1, 3) always
                            // keeps two: byte 0x0a gives "10a", which becomes "0a", and byte -1
                            // masks to 0xff, giving "1ff", which becomes "ff". A 20-byte SHA1
                            // digest becomes 40 lowercase hex characters with no separators.
                            sb.append(Integer.toHexString(i.toInt() and 0xff or 0x100).substring(1, 3))
                        }
                        fingerprint = sb.toString()
                    }
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                }
            }
            this.context = fingerprint
        }
        val service = owner as OpenIdService
        val targetPackage = seekBar as String?
        val signature = this.context as String?
        val proxy = service as OpenIdServiceProxy
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        val result = try {
            // Parcel values are positional, so the token, package name, fingerprint and fixed
            // string must be written in this order; transaction code 1 selects the remote method.
            data.writeInterfaceToken("com.heytap.openid.IOpenID")
            data.writeString(targetPackage)
            data.writeString(signature)
            data.writeString("OUID")
            proxy.remote.transact(1, data, reply, 0)
            // readException rethrows any error the service reported before the string is read, and
            // both parcels are recycled in the finally block either way.
            reply.readException()
            reply.readString()
        } finally {
            reply.recycle()
            data.recycle()
        }
        // A null or empty reply becomes an empty string, so callers never receive null.
        return if (TextUtils.isEmpty(result)) "" else result!!
    }

    override fun updateIndicatorText(f: SeekPosition?) {
        // The bounds check matters because the middle branch indexes bookSentences() with the
        // progress.
        if (f != null && f.progress >= 0 && f.progress < (owner as Book).bookSentences().size) {
            val sb: String
            val seekBar = (this.seekBar as IndicatorSeekBar)
            val mp = (owner as Book)
            val textView = seekBar.getIndicator().l.findViewById<TextView>(R.id.isb_hint)
            if (f.progress == 0) {
                sb = "0/" + mp.getTotalWordNum() + (context as Context?)!!.getString(R.string.words) + "(0%)"
            } else if (f.progress == seekBar.getMax().toInt()) {
                sb =
                    mp.getTotalWordNum().toString() + "/" + mp.getTotalWordNum() + (context as Context?)!!.getString(
                        R.string.words
                    ) + "(100%)"
            } else {
                // The count scales the total by the sentence's end offset over the book length,
                // then truncates: with total 1000, end 250 and length 1000, it shows 250 words and
                // 25.0%.
                val readWordNum = (mp.totalWordNum.toFloat() * (mp.bookSentences()
                    .get(f.progress) as BookSentence).end / mp.length()).toInt()
                val totalWordNum = mp.getTotalWordNum()
                sb = StringBuilder().append(readWordNum).append("/").append(
                    totalWordNum
                ).append((context as Context?)!!.getString(R.string.words)).append(" (")
                    .append(
                        java.lang.String.format(
                            "%.1f",
                            (java.lang.Float.valueOf((mp.bookSentences().get(f.progress) as BookSentence).end.toFloat() * 100 / mp.length()))
                        )
                    ).append(
                        "%)"
                    ).toString()
            }
            textView.text = sb
        }
    }

}
