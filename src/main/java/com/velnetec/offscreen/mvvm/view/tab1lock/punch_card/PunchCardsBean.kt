package com.velnetec.offscreen.mvvm.view.tab1lock.punch_card

import com.velnetec.offscreen.mvvm.model.net.api.ThePunchCard

/**
 * A page of punch cards, newest first, older than the card id it was asked from.
 */
data class PunchCardsBean(val punchCards: MutableList<ThePunchCard>)
