package com.mobile.shannon.pax.study.game

import androidx.fragment.app.Fragment

/** The games page (job 210) as MultiTypeClickListener's case 23 names it: the host of the games list. */
class PitayaGameFragment : Fragment()
