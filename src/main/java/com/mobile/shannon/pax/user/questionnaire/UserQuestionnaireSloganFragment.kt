package com.mobile.shannon.pax.user.questionnaire

import androidx.fragment.app.Fragment

/** A questionnaire page with no answer, only its slogan (read/newsread/ActionClickListener case 21 moves on from it). */
class UserQuestionnaireSloganFragment : Fragment()
