package com.dalvevel.location.ui

import androidx.fragment.app.Fragment

/**
 * Common base of the app's fragments (MainActivity keeps its tabs as BaseFragment).
 */
abstract class BaseFragment : Fragment()
