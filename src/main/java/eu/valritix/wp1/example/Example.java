/*
 * Builds labelled accelerometer windows for three activities, turns each into a feature vector,
 * then trains and saves a decision tree. It then has ModelClassify classify one new window per
 * activity. main keeps the order: train writes the model file before ModelClassify is created and
 * asked to classify. Answers come back as an index into FeatureVectorWeka's activity list, which
 * main maps back to a name.
 */
package eu.valritix.wp1.example;

import eu.valritix.wp1.classifier.ModelClassify;
import eu.valritix.wp1.data.FeatureVectorWeka;
import eu.valritix.wp1.data.Window;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import weka.classifiers.trees.J48;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.SerializationHelper;

/**
 * Runs the whole library: windows from generated signals become feature vectors, printed as CSV,
 * a decision tree learnt from them is saved where ModelClassify reads it, and fresh windows are
 * classified with it.
 */
public class Example {

	static final String[] ACTIVITIES = {"on_table", "standing", "running"};
	static final float G = 9.81f;

	/** 64 samples at 50 Hz of the activity, with a little noise. */
	public static Window window(String activity, Random rnd, long startTime) {
		Window w = new Window();
		w.x = new float[64];
		w.y = new float[64];
		w.z = new float[64];
		// A random phase per window keeps running windows from all starting at the same point of
		// the swing; the other two activities ignore it.
		double phase = rnd.nextDouble() * 2 * Math.PI;
		for (int t = 0; t < 64; t++) {
			float noise = (float) rnd.nextGaussian() * 0.1f;
			// Axes an activity leaves unassigned keep Java's default 0.
			if (activity.equals("on_table")) {
				w.z[t] = G + noise;
			} else if (activity.equals("standing")) {
				w.y[t] = G + noise;
				w.z[t] = 0.5f * noise;
			} else {
				// Eight full cycles per 64 samples, so the swing falls at DFT frequency k = 8 of
				// the window.
				float swing = (float) Math.sin(2 * Math.PI * 8 * t / 64 + phase);
				w.x[t] = 6 * swing + noise;
				w.y[t] = G + 12 * swing;
				w.z[t] = 3 * swing;
			}
		}
		w.startTime = startTime;
		return w;
	}

	/** Learns a J48 tree from the tagged vectors and saves it at /DATA/manual_dt.model. */
	public static void train(List<FeatureVectorWeka> vectors) throws Exception {
		Instances data = new Instances("activities", FeatureVectorWeka.getAttributes(), vectors.size());
		// Attribute 1 is the tag, so the tree learns to predict the activity column.
		data.setClassIndex(1);
		for (FeatureVectorWeka fv : vectors) {
			Object[] values = fv.toWekaObjArr();
			double[] row = new double[values.length];
			for (int i = 0; i < values.length; i++) {
				row[i] = (Double) values[i];
			}
			// The class value is the tag's position in the activity list, replacing what
			// toWekaObjArr gave for that column.
			row[1] = FeatureVectorWeka.getActivities().indexOf(fv.tag);
			data.add(new Instance(1, row));
		}
		J48 tree = new J48();
		tree.buildClassifier(data);
		new File("/DATA").mkdirs();
		SerializationHelper.write("/DATA/manual_dt.model", tree);
	}

	public static void main(String[] args) throws Exception {
		// The fixed seed makes the printed CSV and the trained tree the same on every run.
		Random rnd = new Random(1);
		List<FeatureVectorWeka> vectors = new ArrayList<FeatureVectorWeka>();
		System.out.println(FeatureVectorWeka.getCsvHead());
		for (int k = 0; k < 30; k++) {
			// k % 3 cycles through the activities, ten windows each; start times step by 1280, the
			// span of 64 samples at 50 Hz in milliseconds.
			FeatureVectorWeka fv = new FeatureVectorWeka(window(ACTIVITIES[k % 3], rnd, k * 1280L));
			fv.id = String.valueOf(k);
			fv.tag = ACTIVITIES[k % 3];
			vectors.add(fv);
			System.out.println(fv.toCSV());
		}
		train(vectors);

		ModelClassify model = new ModelClassify();
		for (String activity : ACTIVITIES) {
			String answer = model.classify(new FeatureVectorWeka(window(activity, rnd, 0)).getWekaInstance());
			// classify answers with the class index as a decimal string such as "4.0", which is
			// parsed and truncated to index the activity list; "UNKNOWN" is passed through.
			String name = answer.equals("UNKNOWN") ? answer
					: (String) FeatureVectorWeka.getActivities().elementAt((int) Double.parseDouble(answer));
			System.out.println("made as " + activity + ": " + answer + " = " + name);
		}
	}

}
