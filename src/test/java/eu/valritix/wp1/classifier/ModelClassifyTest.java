/*
 * Trains a tree on twenty generated windows through Example.train, which overwrites
 * /DATA/manual_dt.model. It then checks that ModelClassify answers with the activity's index in
 * FeatureVectorWeka's activity list, as a decimal string.
 */
package eu.valritix.wp1.classifier;

import static org.junit.Assert.*;

import eu.valritix.wp1.data.FeatureVectorWeka;
import eu.valritix.wp1.example.Example;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import weka.core.Instance;

import org.junit.Test;

public class ModelClassifyTest {

	@Test
	public void savedTreeAnswersActivityIndex() throws Exception {
		Random rnd = new Random(3);
		List<FeatureVectorWeka> vectors = new ArrayList<FeatureVectorWeka>();
		for (int k = 0; k < 20; k++) {
			String activity = k % 2 == 0 ? "on_table" : "standing";
			FeatureVectorWeka fv = new FeatureVectorWeka(Example.window(activity, rnd, 0));
			fv.tag = activity;
			vectors.add(fv);
		}
		Example.train(vectors);

		ModelClassify model = new ModelClassify();
		// on_table sits at index 4 of that list and standing at 3.
		assertEquals("4.0", model.classify(new FeatureVectorWeka(Example.window("on_table", rnd, 0)).getWekaInstance()));
		assertEquals("3.0", model.classify(new FeatureVectorWeka(Example.window("standing", rnd, 0)).getWekaInstance()));
		// A bare 18-value instance, every value missing, gets "UNKNOWN".
		assertEquals("UNKNOWN", model.classify(new Instance(18)));
	}

}
