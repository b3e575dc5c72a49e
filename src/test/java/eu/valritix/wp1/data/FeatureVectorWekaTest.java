/*
 * Builds one four-sample window with known features and checks that the same values reach every
 * export: the fields, the CSV, the Weka instance and the object array. All exports share one
 * 18-column order where 0 is id, 1 is tag, 10 is tilt and S2FTBins fill columns 11 to 17.
 */
package eu.valritix.wp1.data;

import static org.junit.Assert.*;

import weka.core.Attribute;
import weka.core.Instance;

import org.junit.Test;

public class FeatureVectorWekaTest {

	/**
	 * x alternates ±1 while y and z stay at 2, so every magnitude is sqrt(1+4+4) = 3 and the tilt
	 * is atan2(hypot(0, 2), 2) = 45 degrees.
	 */
	static FeatureVectorWeka vector() {
		Window w = new Window();
		w.x = new float[] {1, -1, 1, -1};
		w.y = new float[] {2, 2, 2, 2};
		w.z = new float[] {2, 2, 2, 2};
		w.startTime = 42;
		return new FeatureVectorWeka(w);
	}

	@Test
	public void windowGivesItsFeatures() {
		FeatureVectorWeka fv = vector();
		assertEquals(0, fv.xMean, 1e-6);
		// Each x deviates by 1 from its mean of 0, so the variance is 1.
		assertEquals(1, fv.xVar, 1e-6);
		assertEquals(2, fv.zMean, 1e-6);
		assertEquals(0, fv.zVar, 1e-6);
		assertEquals(3, fv.s2Mean, 1e-6);
		assertEquals(45, fv.tilt, 1e-4);
		// FT of four 3s is 12, 0, 0, 0: all in FT_0, whose index then stands in slot 0.
		assertArrayEquals(new int[] {1, 4, 0, 0, 0, 0, 0}, fv.S2FTBins);
		assertEquals(42, fv.startTime);
	}

	@Test
	public void csvRowFollowsHead() {
		FeatureVectorWeka fv = vector();
		fv.id = "7";
		fv.tag = "sitting";
		String[] head = FeatureVectorWeka.getCsvHead().split(",");
		String[] row = fv.toCSV().split(",");
		assertEquals(18, head.length);
		assertEquals(18, row.length);
		assertEquals("id", head[0].trim());
		assertEquals("7", row[0]);
		assertEquals("tag", head[1].trim());
		assertEquals("sitting", row[1]);
		assertEquals("tilt", head[10].trim());
		assertEquals(45, Float.parseFloat(row[10]), 1e-4);
		assertEquals("FT_0", head[12].trim());
		assertEquals("4", row[12]);
		assertEquals("FT_MAX", head[17].trim());
	}

	@Test
	public void wekaInstanceHoldsFeaturesWithTagAsClass() {
		FeatureVectorWeka fv = vector();
		Instance i = fv.getWekaInstance();
		assertEquals(18, i.numValues());
		// Neither id nor tag is set here, and both columns come out missing.
		assertTrue(i.isMissing(0));
		assertTrue(i.isMissing(1));
		assertEquals(fv.xVar, i.value(5), 1e-6);
		assertEquals(fv.tilt, i.value(10), 1e-4);
		assertEquals(1, i.value(11), 0);
		assertEquals(4, i.value(12), 0);
		assertEquals(0, i.value(17), 0);
		assertEquals(1, i.dataset().classIndex());
		assertEquals("sitting", i.classAttribute().value(2));
		assertEquals(5, i.classAttribute().numValues());
	}

	@Test
	public void objArrLinesUpWithAttributes() {
		FeatureVectorWeka fv = vector();
		Object[] values = fv.toWekaObjArr();
		assertEquals(FeatureVectorWeka.getAttributes().size(), values.length);
		assertEquals("xVar", ((Attribute) FeatureVectorWeka.getAttributes().elementAt(5)).name());
		// assertEquals on Objects needs a Double equal to 1.0, so the array must hold boxed
		// doubles, which Example.train's cast also relies on.
		assertEquals(1.0, values[5]);
		assertEquals("FT_0", ((Attribute) FeatureVectorWeka.getAttributes().elementAt(12)).name());
		assertEquals(4.0, values[12]);
	}

	@Test
	public void emptyVectorFilledByFieldsExports() {
		FeatureVectorWeka fv = new FeatureVectorWeka();
		fv.yMean = 9.5f;
		fv.S2FTBins[6] = 3;
		// The -1 limit keeps empty trailing fields that split would otherwise drop, so the count
		// stays 18 whichever columns are empty.
		assertEquals(18, fv.toCSV().split(",", -1).length);
		Instance i = fv.getWekaInstance();
		assertEquals(9.5, i.value(3), 1e-6);
		// S2FTBins[6] lands in column 17, FT_MAX, since the bins start at column 11.
		assertEquals(3, i.value(17), 0);
	}

}
