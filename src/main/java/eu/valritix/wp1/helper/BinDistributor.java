package eu.valritix.wp1.helper;

/**
 * Counts values into binCount equal-width bins over [min, max), with one bin before them for
 * values below min and one after them for values at or above max.
 */
public class BinDistributor {

	private final float min;
	private final float max;
	private final int binCount;

	public BinDistributor(float min, float max, int binCount) {
		this.min = min;
		this.max = max;
		this.binCount = binCount;
	}

	public int[] getBinsForAxis(float[] values) {
		int[] bins = new int[binCount + 2];
		for (float v : values) {
			if (v < min) {
				bins[0]++;
			} else if (v >= max) {
				bins[binCount + 1]++;
			} else {
				bins[1 + Math.min((int) ((v - min) * binCount / (max - min)), binCount - 1)]++;
			}
		}
		return bins;
	}

}
