package com.velnetec.offscreen

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.broadcast
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.FusibleFlow

/**
 * 由通道支持的可融合 Flow：上游在 [context] 中运行，经容量为 [capacity] 的通道把数据交给下游。
 */
@InternalCoroutinesApi
abstract class ChannelFlow<T>(
    // upstream context
    @JvmField
    public val context: CoroutineContext,

    // 缓冲区大小
    @JvmField
    public val capacity: Int
) : FusibleFlow<T> {

    // -3 表示可选通道（OPTIONAL_CHANNEL），此时使用默认缓冲
    private val produceCapacity: Int
        get() = if (capacity == -3) Channel.BUFFERED else capacity

    /**
     * Merges an outer context and capacity into this flow. Keys in this flow's own context win
     * because it is added last.
     */
    public override fun fuse(context: CoroutineContext, capacity: Int): FusibleFlow<T> {
        // 本流自身的上下文优先
        val newContext = context + this.context
        val newCapacity: Int
        // A capacity of -3 means this flow has no channel of its own, so the requested capacity is
        // taken unchanged.
        if (this.capacity == -3) { // components are fine with any capacity
            newCapacity = capacity
        } else { // this channel flow has resources (channels) of its own
            // let's figure out if and how we need to constrain the capacity
            if (capacity == -3) {
                // we can reuse the same capacity as the channel we have
                newCapacity = this.capacity
            } else {
                // otherwise we combine the capacities of both
                newCapacity =
                    when {
                        // a buffered side takes the other side's capacity
                        this.capacity == Channel.BUFFERED -> capacity
                        // A BUFFERED side defers to the other side's explicit capacity. Only when
                        // neither is BUFFERED do the CONFLATED and sum rules apply.
                        capacity == Channel.BUFFERED -> this.capacity
                        // conflated with anything gives conflated
                        this.capacity == Channel.CONFLATED || capacity == Channel.CONFLATED ->
                            Channel.CONFLATED
                        else -> {
                            assert(this.capacity >= 0)
                            assert(capacity >= 0)
                            // 两个固定容量相加，溢出时视为无限
                            val sum = this.capacity + capacity
                            // Two fixed sizes add up, so 64 and 32 give 96. If the Int sum wraps
                            // negative, for example Int.MAX_VALUE plus 1, the result becomes
                            // UNLIMITED.
                            if (sum >= 0) sum else Channel.UNLIMITED
                        }
                    }
            }
        }
        // When nothing changed, this same instance is returned instead of a copy.
        if (newContext == this.context && newCapacity == this.capacity) return this
        return withContextAndCapacity(newContext, newCapacity)
    }

    protected abstract fun withContextAndCapacity(
            context: CoroutineContext,
            capacity: Int
    ): ChannelFlow<T>
    // collectTo 会被重写
    protected abstract suspend fun collectTo(scope: ProducerScope<T>)

    /**
     * Runs collectTo with the producer scope as receiver. It serves as the body of both broadcast
     * and produce.
     */
    val collectToFun: suspend ProducerScope<T>.() -> Unit
        get() = { collectTo(this) }

    public open fun produceImpl(scope: CoroutineScope, start: CoroutineStart): BroadcastChannel<T> =
            scope.broadcast(
                context,
                produceCapacity,
                start,
                block = collectToFun
            )

    /**
     * ATOMIC start means the producer cannot be cancelled before it begins running collectTo.
     */
    public open fun produceIn(scope: CoroutineScope): ReceiveChannel<T> =
            scope.produce(
                context,
                produceCapacity,
                CoroutineStart.ATOMIC,
                block = collectToFun
            )

    /**
     * coroutineScope makes collect wait for the producer coroutine, and cancels it if collection
     * fails.
     */
    public override suspend fun collect(collector: FlowCollector<T>) {
        coroutineScope { collector.emitAll(produceIn(this)) }
    }

    /**
     * debugTag is inserted with no separator, so a non-empty tag must supply its own trailing ",
     * ".
     */
    override fun toString(): String =
            "${this::class.java.simpleName}[${debugTag()}" +
                    "context=$context, " +
                    "capacity=$capacity]"

    public open fun debugTag(): String = ""
}
