/*
 * Read-only contract for a fortune summary: overall title, index, index status and evaluation,
 * plus love, work, money and health sub-indexes.
 */
package com.bellerio.bean;

import com.bellerio.http.entity.tab.fortune.SubIndex;

public interface FortuneGeneralInterface {
    String getFortuneTotalAnalysisTitle();

    int getFortuneTotalIndex();

    int getFortuneTotalIndexStatus();

    String getFortuneTotalEvaluation();

    SubIndex getFortuneLove();

    SubIndex getFortuneWork();

    SubIndex getFortuneMoney();

    SubIndex getFortuneHealth();
}
