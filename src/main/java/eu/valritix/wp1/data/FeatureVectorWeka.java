/*
 * Turns a sensor window into a fixed set of activity features and writes them out as CSV text, a
 * plain object array or a Weka instance. The Window constructor computes per-axis means and
 * variances, the mean and variance of a combined S2 series, a tilt from the three means, and
 * spectrum bins of S2. getAttributes defines an 18-column layout: id, tag, nine features and seven
 * bins. getCsvHead, toCSV, toWekaObjArr and getWekaInstance all follow that order, and tag is the
 * class.
 */
package eu.valritix.wp1.data;

import eu.valritix.wp1.helper.BinDistributor;
import eu.valritix.wp1.helper.FeatureHelper;

import java.util.ArrayDeque;
import java.util.Deque;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

import weka.core.Attribute;
import weka.core.FastVector;
import weka.core.Instance;
import weka.core.Instances;

/**
 * A feature vector carries several features of a window and a tag. This allows machine
 * learning and classification of activities.
 */
public class FeatureVectorWeka {
    
    
    
	/**
	 * Read only by toCSV; toWekaObjArr puts 0.0 in their place and getWekaInstance leaves them
	 * missing.
	 */
	public String tag = "";
	public String id = "";
	
	

    /**
     * Also fixes the FT_0 to FT_4 header names; with FT_MIN and FT_MAX that makes the seven bin
     * entries the outputs expect.
     */
    private static final int FFT_BIN_CNT = 5;
    private static final int BIN_CNT = 10;
    public float xMean = 0;
    public float yMean = 0;
    public float zMean = 0;
    public float xVar = 0;
    public float yVar = 0;
    public float zVar = 0;
    public float s2Mean = 0;
    public float s2Var = 0;
    public float tilt = 0;
    
    /**
     * FT_MIN, FT_0..FT_4, FT_MAX: zeros under the no-arg constructor, so toCSV and
     * getWekaInstance, which read seven entries, line up with the header.
     */
    public int[] S2FTBins = new int[FFT_BIN_CNT + 2];

    
    /**
     * Copied from the window but not written by any output.
     */
    public long startTime = 0;

    
    public FeatureVectorWeka(){
    	
    }
    
    /**
     * The bins from BinDistributor need at least seven entries, since getWekaInstance reads
     * indices 0 to 6 and the CSV header names seven bin columns.
     */
    public FeatureVectorWeka(Window w) {
        this.xMean = FeatureHelper.mean(w.x);
        this.xVar  = FeatureHelper.var(w.x);
        this.yMean = FeatureHelper.mean(w.y);
        this.yVar  = FeatureHelper.var(w.y);
        this.zMean = FeatureHelper.mean(w.z);
        this.zVar  = FeatureHelper.var(w.z);

        // S2 is one series derived from all three axes; its mean, variance and spectrum bins are
        // the features not tied to one axis.
        float[] S2 = FeatureHelper.S2(w.x, w.y, w.z);

        this.s2Mean = FeatureHelper.mean(S2);
        this.s2Var  = FeatureHelper.var(S2);


        // Needs the three means, so it must run after they are set.
        this.tilt = FeatureHelper.tilt(xMean, yMean, zMean);

        // Built with bounds 0 and 100 and FFT_BIN_CNT bins; its bins for the FTAbsolute spectrum
        // of S2 replace the default array.
        BinDistributor bd = new BinDistributor(0, 100, FFT_BIN_CNT);
        this.S2FTBins = bd.getBinsForAxis(FeatureHelper.FTAbsolute(S2));
        // Entry 0 is overwritten with MaxIndex of the bins, computed before the overwrite, so
        // FT_MIN carries that value rather than a bin count.
        S2FTBins[0] = FeatureHelper.MaxIndex(S2FTBins);

        this.startTime = w.startTime;
        
        
    }

    /**
     * 18 columns, which matches toCSV only when S2FTBins has seven entries.
     */
    public static String getCsvHead() {
        StringBuilder sb = new StringBuilder("id, tag, xMean, yMean, zMean, xVar, yVar, zVar, s2Mean, s2Var, tilt,");
        sb.append("FT_MIN, ");
        for (int i = 0; i < FFT_BIN_CNT; i++) {
            sb.append("FT_" + i + ", ");
        }
        sb.append("FT_MAX");
        return sb.toString();
    }

    
    /**
     * Floats use %f with six decimals, so 0.5 becomes 0.500000; the bins follow as comma-joined
     * integers, one per entry.
     */
    public String toCSV() {
        String out = String.format("%s,%s,%f,%f,%f,%f,%f,%f,%f,%f,%f",
        		this.id,
        		this.tag, 
        		this.xMean, this.yMean, this.zMean,
                this.xVar, this.yVar, this.zVar,
                this.s2Mean, this.s2Var,
                this.tilt
                );

        out = out + "," +
                StringUtils.join(ArrayUtils.toObject(this.S2FTBins), ',');

        return out;
    }

    @Override
    public String toString() {
        return this.toCSV();
    }


    public Object[] toWekaObjArr(){
    	
    	Deque<Object> dq = new ArrayDeque<Object>();
    	
    	// These two 0.0 slots hold the places of id and tag, so the features start at index 2 as
    	// in getAttributes.
    	dq.addLast(0.0);
    	dq.addLast(0.0);
    	dq.addLast((double)this.xMean);
    	dq.addLast((double)this.yMean);
    	dq.addLast((double)this.zMean);
    	
    	
    	dq.addLast((double)this.xVar);
    	dq.addLast((double)this.yVar);
    	dq.addLast((double) this.zVar);
    	dq.addLast((double)this.s2Mean);
    	dq.addLast((double)this.s2Var);
    	dq.addLast((double)this.tilt);
        
    	
    	// Every bin is appended, giving 11 plus S2FTBins.length entries: 18 with seven bins.
    	for(int bin:S2FTBins){
    		
    		dq.addLast((double)bin);
    		
    	}
    	

   
    	return dq.toArray();
    	
    }
    
    
	
	/*
	 *     WEKA Instance operations start
	 */	
	
    public static FastVector getActivities(){
    	
    	// The order fixes each label's nominal index: walking is 0, running 1 and on_table 4.
    	String[] activities = StringUtils.split("walking,running,sitting,standing,on_table", ',');
    	final FastVector fv_activities= new FastVector(activities.length);
    	
    	for(int i=0; i< activities.length; i++){
    		fv_activities.addElement(activities[i]);
    	}
    	
      return  fv_activities;
    }
    
 
    public static FastVector getAttributes(){
        
	  //Declare the class attribute along with its values
   	
   	//0 "id", 1 "tag", 
   	//2 "xMean", 3 "yMean", 4 "zMean", 
   	//5 "xVar", 6 "yVar", 7 "zVar", 
   	//8 "s2Mean", 9 "s2Var", 10 "tilt",
   	
   	//11 "FT_MIN",
   	//12 "FT_0", 13 "FT_1", 14 "FT_2", 15 "FT_3", 16 "FT_4",
   	//17 "FT_MAX"
    
    String[] attrib_names = StringUtils.split("id,tag,xMean,yMean,zMean,xVar,yVar,zVar,s2Mean,s2Var,tilt,FT_MIN,FT_0,FT_1,FT_2,FT_3,FT_4,FT_MAX",',');
    	
    	final FastVector fv_attributes;
      fv_attributes = new FastVector(attrib_names.length);
      
      // id is numeric at index 0 and tag is nominal over the activities at index 1; the rest are
      // numeric at their position in attrib_names.
      fv_attributes.addElement(new Attribute("id", 0));
      fv_attributes.addElement(new Attribute("tag",getActivities(), 1));
      for(int i=2; i< attrib_names.length;i++){
    	  fv_attributes.addElement(new Attribute(attrib_names[i], i));
      }

      
	return fv_attributes;
    	
    }
    
    
    /**
     * The header that instances from getWekaInstance belong to; tag is its class.
     */
    final Instances dataset = new Instances("FeatureVector", getAttributes(), 1);  

    public Instance getWekaInstance(){
    	
    	final FastVector fv_attributes = getAttributes();
        
		// The vector was sized to the 18 names, so capacity gives one slot per attribute; every
		// value starts missing, which is how id and tag stay.
		final Instance instance = new Instance(fv_attributes.capacity());
       
		// Marks tag as the class on the header before the instance is tied to it, so a classifier
		// predicts tag.
		dataset.setClassIndex(1);
		instance.setDataset(dataset);
		
		// tag is the class attribute so setting its value is not needed
        
        instance.setValue((Attribute)fv_attributes.elementAt(2), this.xMean);
       	// Each setValue writes at the attribute's index, so the fresh attributes from
       	// getAttributes address the same slots as those of dataset.
       	instance.setValue((Attribute)fv_attributes.elementAt(3), this.yMean);
       	instance.setValue((Attribute)fv_attributes.elementAt(4), this.zMean);
       	
       	instance.setValue((Attribute)fv_attributes.elementAt(5), this.xVar);
       	instance.setValue((Attribute)fv_attributes.elementAt(6), this.yVar);
       	instance.setValue((Attribute)fv_attributes.elementAt(7), this.zVar);
       	instance.setValue((Attribute)fv_attributes.elementAt(8), this.s2Mean);
       	
       	instance.setValue((Attribute)fv_attributes.elementAt(9), this.s2Var);
       	instance.setValue((Attribute)fv_attributes.elementAt(10), this.tilt);

       	//11 "FT_MIN",
    	//12 "FT_0", 13 "FT_1", 14 "FT_2", 15 "FT_3", 16 "FT_4",
    	//17 "FT_MAX"
       	instance.setValue((Attribute)fv_attributes.elementAt(11), this.S2FTBins[0]);
       	// Bins map one to one onto positions 11 to 17, so entry 0 lands in FT_MIN and entry 6 in
       	// FT_MAX.
       	instance.setValue((Attribute)fv_attributes.elementAt(12), this.S2FTBins[1]);
       	instance.setValue((Attribute)fv_attributes.elementAt(13), this.S2FTBins[2]);
       	instance.setValue((Attribute)fv_attributes.elementAt(14), this.S2FTBins[3]);
       	instance.setValue((Attribute)fv_attributes.elementAt(15), this.S2FTBins[4]);
       	instance.setValue((Attribute)fv_attributes.elementAt(16), this.S2FTBins[5]);
       	instance.setValue((Attribute)fv_attributes.elementAt(17), this.S2FTBins[6]);
       	
       	
       	
       	return instance;
   
    }
    
    
    /*
	 *     WEKA Instance operations end
	 */	

    



}
