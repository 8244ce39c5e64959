package com.velnetec.offscreen

/** The VIP screens' name for VIPViewModel. */
typealias VipViewModel = VIPViewModel
