package com.velnetec.offscreen

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.broadcast as channelBroadcast
import kotlinx.coroutines.plus
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 在作用域内启动广播协程，[block]发送的元素通过返回的[BroadcastChannel]分发.
 */
@OptIn(ObsoleteCoroutinesApi::class)
public fun <E> CoroutineScope.broadcast(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 1,
    start: CoroutineStart = CoroutineStart.LAZY,
    onCompletion: ((throwable: Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<E>.() -> Unit
): BroadcastChannel<E> = channelBroadcast(
    context = context, capacity = capacity, start = start, onCompletion = onCompletion,
    block = block
)

/**
 * Drops every exception it is given, so failures of the forwarding coroutine never reach the
 * default uncaught-exception handling.
 */
private object SilentExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) = Unit
}

/**
 * 能够将一个频道的元素广播到一组订阅者
 */
@OptIn(DelicateCoroutinesApi::class, ObsoleteCoroutinesApi::class)
public fun <E> broadcast(
    channel: ReceiveChannel<E>,
    capacity: Int = 1,
    start: CoroutineStart = CoroutineStart.LAZY,
): BroadcastChannel<E> {
    // GlobalScope ties the forwarding to no lifecycle. Unconfined sends each element on the thread
    // that resumes it. With the LAZY default, nothing is read until a subscription opens.
    return (GlobalScope + Dispatchers.Unconfined + SilentExceptionHandler)
        .broadcast(
            capacity = capacity,
            start = start,
            onCompletion = { channel.cancel() }
        ) {
            val iterator: ChannelIterator<E> = channel.iterator()
            // The loop ends when the source closes, and the broadcast then closes.
            while (iterator.hasNext()){
                send(iterator.next())
            }
        }
}
