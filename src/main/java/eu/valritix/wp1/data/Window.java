package eu.valritix.wp1.data;

/**
 * One window of 3-axis accelerometer samples, x[t], y[t], z[t] taken together, starting at startTime.
 */
public class Window {

	public float[] x;
	public float[] y;
	public float[] z;
	public long startTime;

}
