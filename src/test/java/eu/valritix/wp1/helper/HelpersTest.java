/*
 * Checks the feature helpers and BinDistributor against hand-worked values.
 */
package eu.valritix.wp1.helper;

import static org.junit.Assert.*;

import org.junit.Test;

public class HelpersTest {

	@Test
	public void featureHelperRules() {
		assertEquals(2.5, FeatureHelper.mean(new float[] {1, 2, 3, 4}), 1e-6);
		// Deviations of ±1.5 and ±0.5 square to 5 in total, divided by n = 4, not n - 1.
		assertEquals(1.25, FeatureHelper.var(new float[] {1, 2, 3, 4}), 1e-6);
		assertEquals(5, FeatureHelper.S2(new float[] {3}, new float[] {0}, new float[] {-4})[0], 1e-6);
		assertEquals(0, FeatureHelper.tilt(0, 0, 9.792626f), 1e-6);
		assertEquals(90, FeatureHelper.tilt(0, 9.8f, 0), 1e-4);
		// With only negative z, atan2(0, -1) gives 180 degrees.
		assertEquals(180, FeatureHelper.tilt(0, 0, -1), 1e-4);

		float[] wave = new float[8];
		for (int t = 0; t < 8; t++) {
			wave[t] = (float) Math.cos(2 * Math.PI * 2 * t / 8);
		}
		float[] ft = FeatureHelper.FTAbsolute(wave);
		assertEquals(8, ft.length);
		for (int k = 0; k < 8; k++) {
			// Two cycles over eight samples put the energy at k = 2 and its mirror k = 6, each
			// with unscaled magnitude n/2 = 4.
			assertEquals("k=" + k, k == 2 || k == 6 ? 4 : 0, ft[k], 1e-4);
		}

		assertEquals(1, FeatureHelper.MaxIndex(new int[] {1, 3, 3, 2}));
		assertEquals(0, FeatureHelper.MaxIndex(new int[] {5, 3}));
	}

	@Test
	public void binDistributorRules() {
		// Five bins of width 20 cover [0, 100): -1 falls below, 0 lands in bin 1, 20 and 39.9 in
		// bin 2, 99.99 in bin 5, and 100 and 250 above.
		int[] bins = new BinDistributor(0, 100, 5).getBinsForAxis(new float[] {-1, 0, 20, 39.9f, 99.99f, 100, 250});
		assertArrayEquals(new int[] {1, 1, 2, 0, 0, 1, 2}, bins);
	}

}
