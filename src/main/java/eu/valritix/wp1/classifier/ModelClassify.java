/*
 * Loads a serialized Weka classifier once at construction and returns each instance's predicted
 * value as text.
 */
package eu.valritix.wp1.classifier;

import weka.classifiers.Classifier;
import weka.core.Instance;
import weka.core.SerializationHelper;

public class ModelClassify {
    Classifier classifier;
    
    
public ModelClassify () throws Exception{

	classifier = (Classifier) SerializationHelper.read("/DATA/manual_dt.model");

	}

public String classify(Instance i){
	
	try {
		return String.valueOf(classifier.classifyInstance(i));
	} catch (Exception e) {
		e.printStackTrace();
	}
	// Reached only when classification throws.
	return "UNKNOWN";

}


}
