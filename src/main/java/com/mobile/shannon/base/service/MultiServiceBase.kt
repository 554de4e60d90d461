package com.mobile.shannon.base.service

import android.content.Context
import android.net.Uri
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.charts.PieRadarChartBase
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.highlight.IHighlighter
import java.io.File
import java.io.Serializable
import lazyinit.LazyValue
import retrofit2.Retrofit
import uriloader.UriModelLoader

/**
 * Each constructor stores a different kind of value in lazyClient and lazyRetrofit. createService
 * needs the no-argument constructor, getHighlight the chart one, and build the Context one;
 * otherwise the casts throw.
 */
abstract class MultiServiceBase : ModelLoaderFactory<Uri, Any>, IHighlighter {

    val lazyClient: Any

    val lazyRetrofit: Serializable

    /**
     * Neither the client nor Retrofit is built until its value is first read.
     */
    constructor() : super() {
        lazyClient = LazyValue(ServiceProvider(this, 0))
        lazyRetrofit = LazyValue(ServiceProvider(this, 1))
    }

    constructor(context: Context, listener: Class<*>) {
        this.lazyClient = context
        this.lazyRetrofit = listener
    }

    constructor(chart: PieRadarChartBase<*>) {
        this.lazyRetrofit = ArrayList<Any>()
        this.lazyClient = chart
    }

    /**
     * Retrofit.create rejects a class that is not an interface, or that is or extends a generic
     * interface.
     */
    fun createService(serviceClass: Class<*>): Any {
        return ((lazyRetrofit as LazyValue<*>).value as Retrofit).create(serviceClass)
    }

    /**
     * Returns null for a touch outside the radius, for a negative index, or for an index past the
     * largest data set's entry count.
     */
    override fun getHighlight(x: Float, y: Float): Highlight? {
        val chart = lazyClient as PieRadarChartBase<*>
        if (chart.distanceToCenter(x, y) > chart.getRadius()) {
            return null
        }
        var angle: Float = chart.getAngleForPoint(x, y)
        if (chart is PieChart) {
            // the animation phase is taken as 1
            chart.animator
            angle /= 1.0f
        }
        val index: Int = chart.getIndexForAngle(angle)
        if (index < 0) {
            return null
        }
        // the data set with the most entries
        val dataSets = chart.data.dataSets
        // With no data sets, maxEntrySet is null and the !! below throws.
        val maxEntrySet: DataSet<*>?
        if (dataSets != null && !dataSets.isEmpty()) {
            var largest = dataSets[0] as DataSet<*>
            for (dataSet in dataSets as ArrayList<DataSet<*>>) {
                // The strict comparison keeps the earliest set when entry counts tie.
                if (dataSet.entries.size > largest.entries.size) {
                    largest = dataSet
                }
            }
            maxEntrySet = largest
        } else {
            maxEntrySet = null
        }
        if (index < maxEntrySet!!.entries.size) {
            return createHighlight()
        }
        return null
    }

    /**
     * Here lazyRetrofit holds the resource class. Both inner loaders, for File and for Uri, are
     * built for that same class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Uri, Any> {
        return UriModelLoader(
            lazyClient as Context,
            factory.build(
                File::class.java,
                lazyRetrofit as Class<Any>
            ),
            factory.build(
                Uri::class.java,
                lazyRetrofit as Class<Any>
            ),
            lazyRetrofit as Class<Any>
        )
    }

    // A Glide factory with nothing to release.
    override fun teardown() {}

    abstract fun createHighlight(): Highlight

}
