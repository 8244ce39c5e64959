package com.velnetec.offscreen

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the app's bottom sheets; each sheet sizes and expands itself in onStart.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment()
