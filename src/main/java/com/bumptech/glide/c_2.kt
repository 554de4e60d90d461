/*
 * Groups unrelated helpers in one singleton that shares no state and needs no call order: string
 * building, zoom-level checks, dialog custom views, ARGB blending, reflective GlideModule creation
 * and opening a photo viewer. e sends every reflective construction failure to h, which always
 * throws. g passes its photo to the viewer through a sticky EventBus event, not through the
 * Intent.
 */
package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.tasks2.ParsedUrl
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.module.GlideModule
import com.mobile.shannon.pax.collection.PhotoBrowseActivity
import com.mobile.shannon.pax.entity.resource.PhotoBrowseEvent
import com.mobile.shannon.pax.entity.resource.PhotoInfo
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.InvocationTargetException

object c_2 {
    @JvmField
    var a: ParsedUrl? = null
    // 按元素类型追加到 StringBuilder
    fun <T> StringBuilder.a(element:T?,transform:((T) -> CharSequence)?) {
        // A given transform takes priority, with element cast unchecked to T. Anything that is
        // neither a CharSequence nor a Char goes through toString, so a null element appends the
        // text null.
        when {
            transform!=null -> append(transform(element as T))
            element is CharSequence -> append(element)
            element is Char -> append(element)
            else -> append(element.toString())
        }
    }
    // 检查缩放级别的大小顺序
    fun b(min: Float, med: Float, max: Float) {
        // The order must be strict, so equal values fail too: b(1f, 1f, 3f) throws the minimum
        // message. The medium/maximum check runs only after the first check passes.
        if (min >= med) {
            throw IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value")
        } else if (med >= max) {
            throw IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value")
        }
    }
    // 设置自定义布局
    fun MaterialDialog.c(@LayoutRes res: Int? = null, view: View? = null) {
        require(res != null || view != null) { "customView" + ": You must specify a resource ID or literal value" }
        config["md.custom_view_no_vertical_padding"] = false
        val contentLayout = this.view.contentLayout
        check(contentLayout.customView == null) { "Custom view already set." }
        // A passed view that is still attached elsewhere is detached first, because
        // ViewGroup.addView rejects a child that already has a parent.
        view?.parent?.let { if (it is ViewGroup) it.removeView(view) }
        // When both arguments are given, view wins and res is ignored. Inflating with attachToRoot
        // false lets the addView below attach it exactly once.
        val customView = view ?: LayoutInflater.from(contentLayout.context)
            .inflate(res!!, contentLayout, false)
        contentLayout.customView = customView
        contentLayout.addView(customView)
        contentLayout.customView!!
    }
    // 按比例在两个 ARGB 颜色之间插值
    fun d(frac: Float, argb1: Int, argb2: Int): Int {
        val a1 = argb1 shr 24 and 0xff
        val r1 = argb1 shr 16 and 0xff
        val g1 = argb1 shr 8 and 0xff
        val b1 = argb1 and 0xff
        val a2 = argb2 shr 24 and 0xff
        val r2 = argb2 shr 16 and 0xff
        val g2 = argb2 shr 8 and 0xff
        val b2 = argb2 and 0xff
        // Infix shl binds looser than +, so each channel sum is shifted as a whole before or joins
        // them, and toInt truncates each step. For example, frac 0.5 from 0xFF000000 to 0xFFFFFFFF
        // keeps alpha 255 and gives each color 0 + 127, which is 0xFF7F7F7F.
        return (a1 + ((a2 - a1) * frac).toInt() shl 24
                or (r1 + ((r2 - r1) * frac).toInt() shl 16
                ) or (g1 + ((g2 - g1) * frac).toInt() shl 8
                ) or (b1 + ((b2 - b1) * frac).toInt()))
    }
    fun e(className:String ): GlideModule {
        lateinit var any:Any
        // 全限定名转类
        val clazz: Class<*>
        try {
            clazz = Class.forName(className) // 反射加载类
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException(
                "Unable to find GlideModule implementation",
                e
            )
        }
        try {
            // This needs a public no-argument constructor. Because h returns Nothing, the compiler
            // knows any is assigned whenever the type check below is reached.
            any = clazz.getDeclaredConstructor().newInstance()
        } catch (e: InstantiationException) {
            h(clazz, e)
        } catch (e: IllegalAccessException) {
            h(clazz, e)
        } catch (e: NoSuchMethodException) {
            h(clazz, e)
        } catch (e: InvocationTargetException) {
            h(clazz, e)
        }
        if (any is GlideModule) return any as GlideModule
        throw RuntimeException((
                "Expected instanceof GlideModule, but found: $any"
                )
        )
    }
    fun h(
        clazz: Class<*>,
        e: ReflectiveOperationException
    ): Nothing {
        throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", e)
    }
    // f, the invite page opener, moved to its one caller, DiscoverMainClickListener (type 6).
    fun g(context: Context, path: String?) {
        // Null, empty or whitespace-only paths do nothing.
        if (!path.isNullOrBlank()) {
            // The one-photo list is posted sticky before the activity starts (it reaches the
            // viewer when it registers), with index 0 as the selected photo.
            EventBus.getDefault().postSticky(PhotoBrowseEvent(arrayListOf(PhotoInfo(path = path)), 0))
            (context as Activity).also {
                it.startActivity(Intent(context, PhotoBrowseActivity::class.java))
                it.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }
        }
    }
}
