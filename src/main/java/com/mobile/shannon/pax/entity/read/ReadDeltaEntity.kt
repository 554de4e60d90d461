package com.mobile.shannon.pax.entity.read

/** A delta document's entry, made from one of its ops (aigc/LambdaFunctionDispatcher's case 16). */
class ReadDeltaEntity(val op: Op) {
    class Op

    companion object {
        fun fromOp(op: Op) = ReadDeltaEntity(op)
    }
}
