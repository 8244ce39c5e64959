package com.velnetec.offscreen

/** The lock screens' view model: TomatoViewModel, which its tag already names LockViewModel. */
typealias LockViewModel = TomatoViewModel
