/*
 * Builds, once at class initialization, a table from a WebType position to a numeric label, for
 * code that branches on the label. The table has one slot per WebType constant. Positions 0 to 52
 * each get one of the labels 1 to 53, and no two positions share a label. Any slot left unset
 * holds 0. Labels follow position order, except that position 11 is moved up to label 5, which
 * pushes positions 4 to 10 one label later.
 */
package com.mobile.shannon.pax.web;

import com.mobile.shannon.pax.read.readmark.ReadMarkCompanion;

public abstract class WebTypeSwitchMap {
    /**
     * The index is a WebType position from 0 to values().length - 1. The value is the label
     * assigned below, or 0 where none was assigned.
     */
    public static final int[] $SwitchMap$com$mobile$shannon$pax$web$WebType;

    static {
        // The array is sized from values().length, so the fixed positions up to 52 need at least
        // 53 constants. A store past the end throws ArrayIndexOutOfBoundsException, which the
        // catch clauses do not handle because they take only NoSuchFieldError, and class
        // initialization then fails.
        int[] is = new int[WebType.values().length];
        // Each block first reads WebType.Companion. If that field cannot be resolved at run time,
        // the NoSuchFieldError is swallowed, the slot keeps its default 0, and the later blocks
        // still run.
        try {
            ReadMarkCompanion companion = WebType.Companion;
            // Positions 0 to 3 get labels 1 to 4, label = position + 1.
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            // Position 11 takes label 5 out of turn, so it is numbered right after position 3. A
            // lookup at position 11 yields 5, not 12.
            is[11] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            // Positions 4 to 10 follow with labels 6 to 12, label = position + 2. For example,
            // position 4 gives 6 and position 7 gives 9.
            is[4] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[5] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[6] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[7] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[8] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[9] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            // Position 10 gives 12 and closes the shifted run. Every label from 1 to 12 is now
            // used exactly once.
            is[10] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            // From position 12 on, labels return to position + 1: 12 gives 13, and the run
            // continues unbroken.
            is[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[13] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[14] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[15] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[16] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[17] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[18] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[19] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[20] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[21] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[22] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            // Position 23 gives 24, still position + 1.
            is[23] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[24] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[25] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[26] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[27] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[28] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[29] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[30] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[31] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[32] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            // Position 33 gives 34. Because each position is written once with a distinct label, a
            // label identifies exactly one position.
            is[33] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[34] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[35] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[36] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[37] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[38] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[39] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[40] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[41] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[42] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            // Position 43 gives 44. The positions are fixed numbers, so inserting or reordering
            // WebType constants changes which constant each label lands on. These numbers must
            // match WebType's declaration order.
            is[43] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[44] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[45] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[46] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[47] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[48] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[49] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[50] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            is[51] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            ReadMarkCompanion companion = WebType.Companion;
            // Position 52 gives 53, the highest position set. Any constant past position 52 keeps
            // label 0.
            is[52] = 53;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every slot is filled, and class initialization finishes
        // before other code can read it, so readers always see the complete table.
        $SwitchMap$com$mobile$shannon$pax$web$WebType = is;
    }
}
