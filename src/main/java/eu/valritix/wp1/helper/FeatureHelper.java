package eu.valritix.wp1.helper;

/**
 * Features of the samples of one window.
 */
public class FeatureHelper {

	public static float mean(float[] v) {
		double sum = 0;
		for (float f : v) {
			sum += f;
		}
		return (float) (sum / v.length);
	}

	/** Mean of the squared deviations from the mean. */
	public static float var(float[] v) {
		float mean = mean(v);
		double sum = 0;
		for (float f : v) {
			sum += (f - mean) * (f - mean);
		}
		return (float) (sum / v.length);
	}

	/** Magnitude of each sample, sqrt(x²+y²+z²). */
	public static float[] S2(float[] x, float[] y, float[] z) {
		float[] s2 = new float[x.length];
		for (int t = 0; t < x.length; t++) {
			s2[t] = (float) Math.sqrt(x[t] * x[t] + y[t] * y[t] + z[t] * z[t]);
		}
		return s2;
	}

	/** Angle in degrees between the mean acceleration and the z axis: 0 lying flat, 90 upright. */
	public static float tilt(float xMean, float yMean, float zMean) {
		return (float) Math.toDegrees(Math.atan2(Math.hypot(xMean, yMean), zMean));
	}

	/** Unscaled magnitudes of the discrete Fourier transform of s, one per frequency k = 0..n-1. */
	public static float[] FTAbsolute(float[] s) {
		int n = s.length;
		float[] abs = new float[n];
		for (int k = 0; k < n; k++) {
			double re = 0, im = 0;
			for (int t = 0; t < n; t++) {
				double angle = 2 * Math.PI * k * t / n;
				re += s[t] * Math.cos(angle);
				im -= s[t] * Math.sin(angle);
			}
			abs[k] = (float) Math.hypot(re, im);
		}
		return abs;
	}

	/** Index of the largest entry, the first on ties. */
	public static int MaxIndex(int[] v) {
		int max = 0;
		for (int i = 1; i < v.length; i++) {
			if (v[i] > v[max]) {
				max = i;
			}
		}
		return max;
	}

}
