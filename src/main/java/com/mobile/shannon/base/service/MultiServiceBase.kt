package com.mobile.shannon.base.service

import android.content.Context
import android.net.Uri
import chartdata.ChartDataSet
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.charts.PieRadarChartBase
import highlight.ChartHighlight
import highlight.Highlighter
import java.io.File
import java.io.Serializable
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Collections
import java.util.Deque
import lazyinit.LazyValue
import modelloader.DataLoader
import modelloader.LoaderRegistry
import modelloader.ModelLoaderProvider
import retrofit2.t0_2
import retrofit2.u0
import uriloader.UriModelLoader

/**
 * Each constructor stores a different kind of value in lazyClient and lazyRetrofit. createService
 * needs the no-argument constructor, findHighlight the chart one, and build the Context one;
 * otherwise the casts throw.
 */
abstract class MultiServiceBase : ModelLoaderProvider, Highlighter {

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

    fun createService(serviceClass: Class<*>): Any {
        ((lazyRetrofit as LazyValue<*>).value as u0).apply {
            if (!serviceClass.isInterface) {
                throw IllegalArgumentException("API declarations must be interfaces.")
            }
            // Breadth-first walk over the service interface and all its superinterfaces. Any
            // generic one is rejected, and when it is inherited the message names the service too.
            val check: Deque<Class<*>> = ArrayDeque(1)
            check.add(serviceClass)
            while (!check.isEmpty()) {
                val candidate = check.removeFirst()
                if (candidate.typeParameters.isNotEmpty()) {
                    val message =
                        StringBuilder("Type parameters are unsupported on ").append(candidate.name)
                    if (candidate !== serviceClass) {
                        message.append(" which is an interface of ").append(serviceClass.name)
                    }
                    throw IllegalArgumentException(message.toString())
                }
                Collections.addAll(check, *candidate.interfaces)
            }
            return Proxy.newProxyInstance(
                serviceClass.classLoader,
                arrayOf<Class<*>>(serviceClass),
                t0_2(this, serviceClass)
            )
        }
    }

    /**
     * Returns null for a touch outside the radius, for a negative index, or for an index past the
     * largest data set's entry count.
     */
    override fun findHighlight(x: Float, y: Float): ChartHighlight? {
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
        val dataSets = chart.data.i
        // With no data sets, maxEntrySet is null and the !! below throws.
        val maxEntrySet: ChartDataSet?
        if (dataSets != null && !dataSets.isEmpty()) {
            var largest = dataSets[0] as ChartDataSet
            for (dataSet in dataSets as ArrayList<ChartDataSet>) {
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
    override fun build(factory: LoaderRegistry): DataLoader {
        return UriModelLoader(
            lazyClient as Context,
            factory.build(
                File::class.java,
                lazyRetrofit as Class<*>
            ),
            factory.build(
                Uri::class.java,
                lazyRetrofit as Class<*>
            ),
            lazyRetrofit as Class<*>
        )
    }

    abstract fun createHighlight(): ChartHighlight

}
