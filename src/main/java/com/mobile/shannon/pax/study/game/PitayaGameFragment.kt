/*
 * Lists the games. Once the view is created, a main-thread coroutine fetches them through
 * StudyDataRepository.handleApiCall and passes a successful result on to fill the list. binding is
 * set from onCreateView to onDestroyView, while the scope lives until onDestroy cancels it.
 */
package com.mobile.shannon.pax.study.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.controllers.fetchItems
import com.mobile.shannon.pax.databinding.FragmentPitayaGameBinding
import com.mobile.shannon.pax.read.comment.ResultCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The games page (job 210): the games of GET discover/game, listed by read/comment/ResultCallback's
 * case 11; a tapped game opens its page (MultiTypeClickListener's case 23).
 */
class PitayaGameFragment : Fragment() {

    /** Set while the view exists. */
    var binding: FragmentPitayaGameBinding? = null

    /**
     * MainScope runs on the main dispatcher, so the result callback can touch views.
     */
    private val scope = MainScope()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPitayaGameBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.mList.layoutManager = LinearLayoutManager(requireContext())
        scope.launch {
            val result = StudyDataRepository.handleApiCall(false) { fetchItems() }
            // The binding check drops the result if the view was destroyed while the request ran.
            if (result is SuccessResult && binding != null) ResultCallback(11, this@PitayaGameFragment).invoke(result.data)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancelling here stops a pending fetch once the fragment itself is gone.
        scope.cancel()
        super.onDestroy()
    }
}
