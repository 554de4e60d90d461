package base.app.common.core.manager

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.discover.Sample
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity
import com.mobile.shannon.pax.entity.exam.PassageCorrectionEntity

/**
 * The practice lists of the exam entry: the practice tags (english_exam/tag_list) and a tag's
 * practices (english_exam/list), each as a sample named by its id, title and tag; a passage
 * correction paper (english_exam/find). Each callback runs only on success.
 */
object ReadingRepository {

    suspend fun queryExamTypeList(callback: (List<ExamTypeEntity>) -> Unit) {
        val result = StudyDataRepository.handleApiCall(true) { StudyDataRepository.dataStore.getExamTags() }
        if (result is SuccessResult) callback(result.data)
    }

    /** The page-th page (size practices a page) of the practices of tag. */
    suspend fun querySamplesByTag(tag: String?, page: Int, size: Int, callback: (List<Sample>) -> Unit) {
        StudyDataRepository.fetchExamList(tag, page * size, size) { list ->
            callback(list.map { Sample(id = it.id, tag = it.tag, titleEn = it.title, titleZh = it.title) })
        }
    }

    suspend fun getPassageCorrection(id: String?, callback: (PassageCorrectionEntity) -> Unit) {
        val result = StudyDataRepository.handleApiCall(true) { StudyDataRepository.dataStore.getPassageCorrectionExam(id) }
        if (result is SuccessResult) callback(result.data)
    }
}
