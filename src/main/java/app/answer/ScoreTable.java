/*
 * Holds three fixed tables and no logic: monthRates has 12 entries (indices 0–11), while dayRates
 * and dayCounts each have 31 (indices 0–30).
 */
package app.answer;

public class ScoreTable {

    public double[] monthRates = {0.91,0.99,0.93,0.98,0.94,0.96,0.90,0.91,0.95,0.92,0.98,0.96};

    public double[] dayRates = {0.92,0.84,0.88,0.89,0.86,0.89,0.97,0.82,0.82,0.94,
            0.96,0.87,0.93,0.89,0.91,0.88,0.99,0.83,0.91,0.81,
            0.79,0.82,0.87,0.94,0.82,0.86,0.79,0.93,0.93,0.86,0.87};

    public int[] dayCounts = {323,200,325,260,293,350,423,428,473,600,323,534,342,456,264,567,
            623,323,541,498,456,300,430,323,389,349,423,367,429,507,323};
}
