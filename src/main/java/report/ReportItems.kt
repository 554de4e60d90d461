package report

import com.mobile.shannon.pax.user.pitayaservice.papercheck.LoadingStateCallback

/**
 * The links of a report that comes as a list of files (not in the sources; written from
 * PaperCheckResultListAdapter's call): a row per file, named by its file name, with the online
 * report at the same place as its share link.
 */
fun buildReportItems(title: String?, files: List<String>?, onlineReports: List<String>?): List<LoadingStateCallback> =
    files.orEmpty().mapIndexed { i, url ->
        val fileName = url.substringAfterLast('/')
        LoadingStateCallback(fileName, title, fileName.substringBeforeLast('.'), url, onlineReports?.getOrNull(i))
    }
