/*
 * Formats chart values in one of two ways, chosen by kind. Kinds 0 and 1 treat the value as an
 * index into the activity's dataList and show that entry's time. Kind 2, set only by the int
 * constructor, formats the number with digit grouping and a fixed count of decimals.
 */
package com.mobile.shannon.pax.study.statistics;

import com.mobile.shannon.pax.entity.study.StudyData;

import java.text.DecimalFormat;

public final class StudyChartValueFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final int kind;
    /** The owning activity for kinds 0 and 1, the number format otherwise. */
    public Object formatOrActivity;

    public StudyChartValueFormatter(StudyStatisticsActivity studyStatisticsActivity, int i) {
        this.kind = i;
        this.formatOrActivity = studyStatisticsActivity;
    }

    public StudyChartValueFormatter(int i) {
        this.kind = 2;
        initDecimalFormat(i);
    }

    @Override
    public final String getFormattedValue(float f) {
        String stringBuilder;
        switch (this.kind) {
            case 0:
                stringBuilder = "";
                try {
                    // The float is truncated to an index, so 2.7 reads entry 2. Any failure, such
                    // as an index outside the list, leaves the label empty.
                    stringBuilder = ((StudyData) ((StudyStatisticsActivity) this.formatOrActivity).dataList.get((int) f)).getTime();
                } catch (Throwable e) {
                }
                break;
            case 1:
                stringBuilder = "";
                try {
                    stringBuilder = ((StudyData) ((StudyStatisticsActivity) this.formatOrActivity).dataList.get((int) f)).getTime();
                } catch (Throwable e2) {
                }
                break;
            default:
                stringBuilder = ((DecimalFormat) this.formatOrActivity).format(f);
                break;
        }
        return stringBuilder;
    }

    /**
     * For i = 2 the loop adds ".00", giving the pattern "###,###,###,##0.00", so 1234.5 formats as
     * "1,234.50" under a locale with comma grouping. An i of 0 or less adds nothing, so values
     * show with no decimals.
     */
    public void initDecimalFormat(int i) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i2 = 0; i2 < i; i2++) {
            if (i2 == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }
        this.formatOrActivity = new DecimalFormat("###,###,###,##0" + stringBuffer.toString());
    }
}
