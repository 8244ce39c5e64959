package com.velnetec.offscreen

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/** Glide's target for a loaded resource, under the name the screens use. */
typealias LoadTarget<T> = SimpleTarget<T>

/** Glide's transition, handed to a LoadTarget with the resource. */
typealias LoadTransition<R> = Transition<R>
