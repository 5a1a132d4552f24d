/*
 * Keeps an ordered list of effect entries and writes or reads it through a ByteBuffer in one fixed
 * layout: an entry count, then for each entry the type value, id, enabled flag, parameter count
 * and that many floats. unpack clears the list first and reads fields in exactly the order pack
 * writes them, so both must change together.
 */
package com.sellavo.seqvence.audioprocess

import unnamed.EnumEntry
import java.nio.ByteBuffer

class ApiFxChainInfo {
    private val fxInfoList = mutableListOf<ApiFxInfo>()

    data class ApiFxInfo(
        val effectType: EnumEntry,
        val effectId:   Int,
        val enabled:    Boolean,
        val params:     List<Float>,
    )

    val fxInfos: List<ApiFxInfo> get() = fxInfoList

    /** Appends an effect to the chain this info describes (a chain handed to the engine). */
    fun add(fxInfo: ApiFxInfo) {
        fxInfoList.add(fxInfo)
    }

    fun pack(buffer: ByteBuffer) {
        buffer.putInt(fxInfos.size)
        for (fxInfo in fxInfos) {
            buffer.putInt(fxInfo.effectType.value)
            buffer.putInt(fxInfo.effectId)
            // The flag is written as 1 or 0, so an entry with two params takes 24 bytes: four ints
            // and two floats.
            buffer.putInt(if( fxInfo.enabled) 1 else 0 )

            buffer.putInt(fxInfo.params.size)
            for (paramValue in fxInfo.params) {
                buffer.putFloat(paramValue)
            }
        }
    }

    fun unpack(buffer: ByteBuffer) {
        fxInfoList.clear()
        val size = buffer.int
        for (i in 0 until size) {
            val effectType = buffer.int
            val effectId = buffer.int
            val enabled = buffer.int > 0

            val paramsSize = buffer.int
            val paramsList = mutableListOf<Float>()
            for (j in 0 until paramsSize) {
                paramsList.add(buffer.float)
            }
            val effect = EnumEntry.findByValue(effectType)

            fxInfoList.add(ApiFxInfo(effect, effectId, enabled, paramsList))
        }
    }
}
