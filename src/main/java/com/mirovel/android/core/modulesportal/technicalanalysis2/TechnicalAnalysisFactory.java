/*
 * Creates TechnicalAnalysisController instances; TechnicalAnalysisComponent implements it.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis2;

public interface TechnicalAnalysisFactory {

    TechnicalAnalysisController create();
}
