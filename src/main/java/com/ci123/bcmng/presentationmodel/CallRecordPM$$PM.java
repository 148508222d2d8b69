/*
 * Lets a view layer bind to a CallRecordPM object by name, through the
 * AbstractPresentationModelObject contract of RoboBinding. propertyNames and eventMethods list
 * every name on offer. tryToCreateProperty turns a property name into a SimpleProperty, and
 * tryToCreateFunction turns a method descriptor into a Function. Every getter, setter and call in
 * those wrappers goes straight to the one wrapped presentationModel, so all of them share its
 * state and nothing is cached here. The object has no data-set properties and declares no
 * dependencies between properties.
 */
package com.ci123.bcmng.presentationmodel;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

import org.robobinding.function.Function;
import org.robobinding.function.MethodDescriptor;
import org.robobinding.presentationmodel.AbstractPresentationModelObject;
import org.robobinding.property.AbstractGetSet;
import org.robobinding.property.DataSetProperty;
import org.robobinding.property.PropertyDescriptor;
import org.robobinding.property.SimpleProperty;

/**
 * Wraps one CallRecordPM and answers name-based lookups for it. Each lookup builds a new small
 * adapter object that forwards to that instance, so two adapters for the same name still read and
 * write the same underlying state.
 */
public class CallRecordPM$$PM extends AbstractPresentationModelObject {
	/**
	 * The single target behind every property and function this class creates. It is final and set
	 * once in the constructor, so adapters built at different times all act on the instance given
	 * at construction.
	 */
	final CallRecordPM presentationModel;
	
	/**
	 * The same instance goes both to the superclass and to the typed field. The typed field lets
	 * the anonymous adapters call CallRecordPM methods directly without casting.
	 */
	public CallRecordPM$$PM(CallRecordPM presentationModel) {
		super(presentationModel);
		this.presentationModel = presentationModel;
	}
	
	@Override
	public Set<String> propertyNames() {
		// Holds 38 names, and each one has a matching branch in tryToCreateProperty. A name added
		// here without a branch there would make lookup return null. A branch added there without
		// a name here would not be listed. Guava builds a new mutable set on each call, so a
		// caller that changes the returned set does not change later results.
		return Sets.newHashSet("callContactVisibility", "clientId", "clientLevel", "clientType", "contactOneVisibility", "contactRecord", "contactTitle1", "contactTitle2", "contactTwoVisibility", "infoOne", "infoOneColor", "infoTwo", "infoTwoColor", "left", "levelArrowSrc", "levelListVisibility", "name", "nextTimeVisibility", "notifyContent", "notifyContentVisibility", "notifyDate", "notifyTimeVisibility", "phone", "right", "star1Src", "star2Src", "star3Src", "stateArrowSrc", "stateListVisibility", "timeOne", "timeOneColor", "timeTwo", "timeTwoColor", "title", "weekOne", "weekOneColor", "weekTwo", "weekTwoColor");
	}
	
	@Override
	public Set<String> dataSetPropertyNames() {
		// Empty, which matches tryToCreateDataSetProperty always returning null: this model offers
		// no list-style bound collections.
		return Sets.newHashSet();
	}
	
	@Override
	public Set<MethodDescriptor> eventMethods() {
		// Thirteen descriptors, each built from a name alone with no parameter types. Each one has
		// a matching branch in tryToCreateFunction, which rebuilds the same descriptor and
		// compares them with equals. The wrapped methods are therefore exposed as calls that take
		// no arguments.
		return Sets.newHashSet(createMethodDescriptor("doSmsNotify"), createMethodDescriptor("initialCallRecordView"), createMethodDescriptor("doGetClientInfo"), createMethodDescriptor("doStar3"), createMethodDescriptor("doGoExp"), createMethodDescriptor("doStar1"), createMethodDescriptor("doShowAllContact"), createMethodDescriptor("doLeft"), createMethodDescriptor("doRight"), createMethodDescriptor("doStar2"), createMethodDescriptor("doChangeLevelListVisibility"), createMethodDescriptor("doChangeStateListVisibility"), createMethodDescriptor("doChooseNotifyDate"));
	}
	
	@Override
	public Map<String, Set<String>> propertyDependencies() {
		// A new empty map on each call. No property is declared to depend on another, so a change
		// to one bound value causes no refresh of any other property from here. The wrapped model
		// must raise such notifications itself if it needs them.
		Map<String, Set<String>> dependencies = Maps.newHashMap();
		return dependencies;
	}
	
	@Override
	public SimpleProperty tryToCreateProperty(String propertyName) {
		// Branches are tested one by one with String.equals. The names are distinct, so the order
		// only affects how many comparisons run, not which branch wins. A null propertyName throws
		// NullPointerException at this first comparison, because equals is called on it.
		if( propertyName.equals("stateListVisibility") ){
			// The two boolean flags are both true here, and a setValue override follows. In every
			// branch below, the last flag is false exactly where no setValue override is written.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, "stateListVisibility", true, true);
			// The adapter reads through isStateListVisibility and writes through
			// setStateListVisibility, passing the boxed Boolean as received.
			AbstractGetSet<Boolean> getSet = new AbstractGetSet<Boolean>(descriptor){
				@Override
				public Boolean getValue() {
					return presentationModel.isStateListVisibility();
				}
				
				
				@Override
				public void setValue(Boolean newValue){
					presentationModel.setStateListVisibility(newValue);
				}
			};
			
			// Binds the descriptor, the adapter and this owning object into the property handed
			// back to the caller. A new SimpleProperty is created on every call for the same name.
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("levelListVisibility") ){
			// Same Boolean read-write pattern as stateListVisibility, forwarding to
			// isLevelListVisibility and setLevelListVisibility.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, "levelListVisibility", true, true);
			AbstractGetSet<Boolean> getSet = new AbstractGetSet<Boolean>(descriptor){
				@Override
				public Boolean getValue() {
					return presentationModel.isLevelListVisibility();
				}
				
				
				@Override
				public void setValue(Boolean newValue){
					presentationModel.setLevelListVisibility(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("timeTwo") ){
			// String property. The value passes through unchanged in both directions, so any
			// formatting is up to the wrapped model.
			final PropertyDescriptor descriptor = createPropertyDescriptor(String.class, "timeTwo", true, true);
			AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor){
				@Override
				public String getValue() {
					return presentationModel.getTimeTwo();
				}
				
				
				@Override
				public void setValue(String newValue){
					presentationModel.setTimeTwo(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("star1Src") ){
			// Integer property. Boxed Integer is used instead of int so the adapter type matches
			// the descriptor class, and the value goes to setStar1Src as received.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, "star1Src", true, true);
			AbstractGetSet<Integer> getSet = new AbstractGetSet<Integer>(descriptor){
				@Override
				public Integer getValue() {
					return presentationModel.getStar1Src();
				}
				
				
				@Override
				public void setValue(Integer newValue){
					presentationModel.setStar1Src(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("levelArrowSrc") ){
			// Integer read-write property that forwards to getLevelArrowSrc and setLevelArrowSrc.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, "levelArrowSrc", true, true);
			AbstractGetSet<Integer> getSet = new AbstractGetSet<Integer>(descriptor){
				@Override
				public Integer getValue() {
					return presentationModel.getLevelArrowSrc();
				}
				
				
				@Override
				public void setValue(Integer newValue){
					presentationModel.setLevelArrowSrc(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("timeOneColor") ){
			// Integer read-write property. Its String partner is timeOne further down, and each is
			// looked up separately by its own name.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, "timeOneColor", true, true);
			AbstractGetSet<Integer> getSet = new AbstractGetSet<Integer>(descriptor){
				@Override
				public Integer getValue() {
					return presentationModel.getTimeOneColor();
				}
				
				
				@Override
				public void setValue(Integer newValue){
					presentationModel.setTimeOneColor(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("contactTitle2") ){
			// String read-write property. contactTitle1 is handled in its own branch below with
			// the same shape.
			final PropertyDescriptor descriptor = createPropertyDescriptor(String.class, "contactTitle2", true, true);
			AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor){
				@Override
				public String getValue() {
					return presentationModel.getContactTitle2();
				}
				
				
				@Override
				public void setValue(String newValue){
					presentationModel.setContactTitle2(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("left") ){
			// Read-only Integer property: the last flag is false and the adapter overrides only
			// getValue. The view can show the value of getLeft, but this class gives no path to
			// write it. Its counterpart right is declared as String, so each descriptor class
			// follows its own getter's return type.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, "left", true, false);
			AbstractGetSet<Integer> getSet = new AbstractGetSet<Integer>(descriptor){
				@Override
				public Integer getValue() {
					return presentationModel.getLeft();
				}
				
				
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("title") ){
			// Read-only String property backed only by getTitle. No setter is wired, so a changed
			// title reaches the view only through the wrapped model.
			final PropertyDescriptor descriptor = createPropertyDescriptor(String.class, "title", true, false);
			AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor){
				@Override
				public String getValue() {
					return presentationModel.getTitle();
				}
				
				
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("phone") ){
			// String read-write property that forwards to getPhone and setPhone.
			final PropertyDescriptor descriptor = createPropertyDescriptor(String.class, "phone", true, true);
			AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor){
				@Override
				public String getValue() {
					return presentationModel.getPhone();
				}
				
				
				@Override
				public void setValue(String newValue){
					presentationModel.setPhone(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("infoTwoColor") ){
			// Integer read-write property that forwards to getInfoTwoColor and setInfoTwoColor.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, "infoTwoColor", true, true);
			AbstractGetSet<Integer> getSet = new AbstractGetSet<Integer>(descriptor){
				@Override
				public Integer getValue() {
					return presentationModel.getInfoTwoColor();
				}
				
				
				@Override
				public void setValue(Integer newValue){
					presentationModel.setInfoTwoColor(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("infoOneColor") ){
			// Integer read-write property. It has the same shape as infoTwoColor and pairs with
			// the String property infoOne.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, "infoOneColor", true, true);
			AbstractGetSet<Integer> getSet = new AbstractGetSet<Integer>(descriptor){
				@Override
				public Integer getValue() {
					return presentationModel.getInfoOneColor();
				}
				
				
				@Override
				public void setValue(Integer newValue){
					presentationModel.setInfoOneColor(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("clientId") ){
			// String read-write property, so a bound input can replace the value held by the
			// wrapped model.
			final PropertyDescriptor descriptor = createPropertyDescriptor(String.class, "clientId", true, true);
			AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor){
				@Override
				public String getValue() {
					return presentationModel.getClientId();
				}
				
				
				@Override
				public void setValue(String newValue){
					presentationModel.setClientId(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("notifyDate") ){
			// String read-write property. Its value is whatever setNotifyDate receives; no parsing
			// happens here.
			final PropertyDescriptor descriptor = createPropertyDescriptor(String.class, "notifyDate", true, true);
			AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor){
				@Override
				public String getValue() {
					return presentationModel.getNotifyDate();
				}
				
				
				@Override
				public void setValue(String newValue){
					presentationModel.setNotifyDate(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("weekOneColor") ){
			// Integer read-write property that forwards to getWeekOneColor and setWeekOneColor.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, "weekOneColor", true, true);
			AbstractGetSet<Integer> getSet = new AbstractGetSet<Integer>(descriptor){
				@Override
				public Integer getValue() {
					return presentationModel.getWeekOneColor();
				}
				
				
				@Override
				public void setValue(Integer newValue){
					presentationModel.setWeekOneColor(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("infoTwo") ){
			// String read-write property that forwards to getInfoTwo and setInfoTwo.
			final PropertyDescriptor descriptor = createPropertyDescriptor(String.class, "infoTwo", true, true);
			AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor){
				@Override
				public String getValue() {
					return presentationModel.getInfoTwo();
				}
				
				
				@Override
				public void setValue(String newValue){
					presentationModel.setInfoTwo(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("stateArrowSrc") ){
			// Integer read-write property. It has the same pattern as levelArrowSrc, backed by
			// getStateArrowSrc and setStateArrowSrc.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, "stateArrowSrc", true, true);
			AbstractGetSet<Integer> getSet = new AbstractGetSet<Integer>(descriptor){
				@Override
				public Integer getValue() {
					return presentationModel.getStateArrowSrc();
				}
				
				
				@Override
				public void setValue(Integer newValue){
					presentationModel.setStateArrowSrc(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("contactTitle1") ){
			// String read-write property, the partner of contactTitle2 above.
			final PropertyDescriptor descriptor = createPropertyDescriptor(String.class, "contactTitle1", true, true);
			AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor){
				@Override
				public String getValue() {
					return presentationModel.getContactTitle1();
				}
				
				
				@Override
				public void setValue(String newValue){
					presentationModel.setContactTitle1(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("callContactVisibility") ){
			// Boolean read-write property, read through the is-prefixed getter
			// isCallContactVisibility.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, "callContactVisibility", true, true);
			AbstractGetSet<Boolean> getSet = new AbstractGetSet<Boolean>(descriptor){
				@Override
				public Boolean getValue() {
					return presentationModel.isCallContactVisibility();
				}
				
				
				@Override
				public void setValue(Boolean newValue){
					presentationModel.setCallContactVisibility(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("weekTwo") ){
			// String read-write property that forwards to getWeekTwo and setWeekTwo.
			final PropertyDescriptor descriptor = createPropertyDescriptor(String.class, "weekTwo", true, true);
			AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor){
				@Override
				public String getValue() {
					return presentationModel.getWeekTwo();
				}
				
				
				@Override
				public void setValue(String newValue){
					presentationModel.setWeekTwo(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("timeTwoColor") ){
			// Integer read-write property that forwards to getTimeTwoColor and setTimeTwoColor.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, "timeTwoColor", true, true);
			AbstractGetSet<Integer> getSet = new AbstractGetSet<Integer>(descriptor){
				@Override
				public Integer getValue() {
					return presentationModel.getTimeTwoColor();
				}
				
				
				@Override
				public void setValue(Integer newValue){
					presentationModel.setTimeTwoColor(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("weekTwoColor") ){
			// Integer read-write property that forwards to getWeekTwoColor and setWeekTwoColor.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, "weekTwoColor", true, true);
			AbstractGetSet<Integer> getSet = new AbstractGetSet<Integer>(descriptor){
				@Override
				public Integer getValue() {
					return presentationModel.getWeekTwoColor();
				}
				
				
				@Override
				public void setValue(Integer newValue){
					presentationModel.setWeekTwoColor(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("notifyContentVisibility") ){
			// Boolean read-write property that forwards to isNotifyContentVisibility and
			// setNotifyContentVisibility.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, "notifyContentVisibility", true, true);
			AbstractGetSet<Boolean> getSet = new AbstractGetSet<Boolean>(descriptor){
				@Override
				public Boolean getValue() {
					return presentationModel.isNotifyContentVisibility();
				}
				
				
				@Override
				public void setValue(Boolean newValue){
					presentationModel.setNotifyContentVisibility(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("contactTwoVisibility") ){
			// Boolean read-write property. contactOneVisibility, the last branch, follows the same
			// pattern.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, "contactTwoVisibility", true, true);
			AbstractGetSet<Boolean> getSet = new AbstractGetSet<Boolean>(descriptor){
				@Override
				public Boolean getValue() {
					return presentationModel.isContactTwoVisibility();
				}
				
				
				@Override
				public void setValue(Boolean newValue){
					presentationModel.setContactTwoVisibility(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("notifyTimeVisibility") ){
			// Boolean read-write property that forwards to isNotifyTimeVisibility and
			// setNotifyTimeVisibility.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, "notifyTimeVisibility", true, true);
			AbstractGetSet<Boolean> getSet = new AbstractGetSet<Boolean>(descriptor){
				@Override
				public Boolean getValue() {
					return presentationModel.isNotifyTimeVisibility();
				}
				
				
				@Override
				public void setValue(Boolean newValue){
					presentationModel.setNotifyTimeVisibility(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("infoOne") ){
			// String read-write property that forwards to getInfoOne and setInfoOne.
			final PropertyDescriptor descriptor = createPropertyDescriptor(String.class, "infoOne", true, true);
			AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor){
				@Override
				public String getValue() {
					return presentationModel.getInfoOne();
				}
				
				
				@Override
				public void setValue(String newValue){
					presentationModel.setInfoOne(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("contactRecord") ){
			// String read-write property, so a bound text input writes straight into the wrapped
			// model through setContactRecord.
			final PropertyDescriptor descriptor = createPropertyDescriptor(String.class, "contactRecord", true, true);
			AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor){
				@Override
				public String getValue() {
					return presentationModel.getContactRecord();
				}
				
				
				@Override
				public void setValue(String newValue){
					presentationModel.setContactRecord(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("nextTimeVisibility") ){
			// Boolean read-write property that forwards to isNextTimeVisibility and
			// setNextTimeVisibility.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, "nextTimeVisibility", true, true);
			AbstractGetSet<Boolean> getSet = new AbstractGetSet<Boolean>(descriptor){
				@Override
				public Boolean getValue() {
					return presentationModel.isNextTimeVisibility();
				}
				
				
				@Override
				public void setValue(Boolean newValue){
					presentationModel.setNextTimeVisibility(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("star3Src") ){
			// Integer read-write property. star1Src and star2Src use the same pattern in their own
			// branches.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, "star3Src", true, true);
			AbstractGetSet<Integer> getSet = new AbstractGetSet<Integer>(descriptor){
				@Override
				public Integer getValue() {
					return presentationModel.getStar3Src();
				}
				
				
				@Override
				public void setValue(Integer newValue){
					presentationModel.setStar3Src(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("timeOne") ){
			// String read-write property. Its colour partner timeOneColor is a separate Integer
			// property.
			final PropertyDescriptor descriptor = createPropertyDescriptor(String.class, "timeOne", true, true);
			AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor){
				@Override
				public String getValue() {
					return presentationModel.getTimeOne();
				}
				
				
				@Override
				public void setValue(String newValue){
					presentationModel.setTimeOne(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("clientLevel") ){
			// String read-write property that forwards to getClientLevel and setClientLevel.
			final PropertyDescriptor descriptor = createPropertyDescriptor(String.class, "clientLevel", true, true);
			AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor){
				@Override
				public String getValue() {
					return presentationModel.getClientLevel();
				}
				
				
				@Override
				public void setValue(String newValue){
					presentationModel.setClientLevel(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("name") ){
			// String read-write property that forwards to getName and setName.
			final PropertyDescriptor descriptor = createPropertyDescriptor(String.class, "name", true, true);
			AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor){
				@Override
				public String getValue() {
					return presentationModel.getName();
				}
				
				
				@Override
				public void setValue(String newValue){
					presentationModel.setName(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("notifyContent") ){
			// String read-write property that forwards to getNotifyContent and setNotifyContent.
			final PropertyDescriptor descriptor = createPropertyDescriptor(String.class, "notifyContent", true, true);
			AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor){
				@Override
				public String getValue() {
					return presentationModel.getNotifyContent();
				}
				
				
				@Override
				public void setValue(String newValue){
					presentationModel.setNotifyContent(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("clientType") ){
			// String read-write property that forwards to getClientType and setClientType.
			final PropertyDescriptor descriptor = createPropertyDescriptor(String.class, "clientType", true, true);
			AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor){
				@Override
				public String getValue() {
					return presentationModel.getClientType();
				}
				
				
				@Override
				public void setValue(String newValue){
					presentationModel.setClientType(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("star2Src") ){
			// Integer read-write property that forwards to getStar2Src and setStar2Src.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Integer.class, "star2Src", true, true);
			AbstractGetSet<Integer> getSet = new AbstractGetSet<Integer>(descriptor){
				@Override
				public Integer getValue() {
					return presentationModel.getStar2Src();
				}
				
				
				@Override
				public void setValue(Integer newValue){
					presentationModel.setStar2Src(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("weekOne") ){
			// String read-write property that forwards to getWeekOne and setWeekOne.
			final PropertyDescriptor descriptor = createPropertyDescriptor(String.class, "weekOne", true, true);
			AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor){
				@Override
				public String getValue() {
					return presentationModel.getWeekOne();
				}
				
				
				@Override
				public void setValue(String newValue){
					presentationModel.setWeekOne(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("right") ){
			// Read-only String property: the flag is false and only getValue is overridden, as
			// with left and title. These three are the only read-only names.
			final PropertyDescriptor descriptor = createPropertyDescriptor(String.class, "right", true, false);
			AbstractGetSet<String> getSet = new AbstractGetSet<String>(descriptor){
				@Override
				public String getValue() {
					return presentationModel.getRight();
				}
				
				
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}else if( propertyName.equals("contactOneVisibility") ){
			// Boolean read-write property that forwards to isContactOneVisibility and
			// setContactOneVisibility.
			final PropertyDescriptor descriptor = createPropertyDescriptor(Boolean.class, "contactOneVisibility", true, true);
			AbstractGetSet<Boolean> getSet = new AbstractGetSet<Boolean>(descriptor){
				@Override
				public Boolean getValue() {
					return presentationModel.isContactOneVisibility();
				}
				
				
				@Override
				public void setValue(Boolean newValue){
					presentationModel.setContactOneVisibility(newValue);
				}
			};
			
			return new SimpleProperty(this, descriptor, getSet);
		}
		
		// Reached only when the name matches none of the 38 branches. For example, "Name" with a
		// capital letter misses because equals is case-sensitive. The caller then gets null, not
		// an exception.
		return null;
	}
	
	
	@Override
	public DataSetProperty tryToCreateDataSetProperty(String propertyName) {
		// Always null, since dataSetPropertyNames lists nothing to create.
		return null;
	}
	
	@Override
	public Function tryToCreateFunction(MethodDescriptor methodDescriptor) {
		// A descriptor is rebuilt from the name on each comparison and matched by equals. The
		// incoming args array is never read, and whatever the wrapped call produces is discarded
		// in favour of null. Each branch hands back a new Function, and every call on it goes to
		// the shared presentationModel.
		if( methodDescriptor.equals(createMethodDescriptor("doSmsNotify")) ){
			return new Function() {
				@Override
				public Object call(Object... args) {
					presentationModel.doSmsNotify();
					return null;
				}
			};
		}else if( methodDescriptor.equals(createMethodDescriptor("initialCallRecordView")) ){
			// Exposes initialCallRecordView as a no-argument call, on the same terms as
			// doSmsNotify.
			return new Function() {
				@Override
				public Object call(Object... args) {
					presentationModel.initialCallRecordView();
					return null;
				}
			};
		}else if( methodDescriptor.equals(createMethodDescriptor("doGetClientInfo")) ){
			// Forwards to doGetClientInfo. Any exception it throws passes straight out of call,
			// because nothing here catches it.
			return new Function() {
				@Override
				public Object call(Object... args) {
					presentationModel.doGetClientInfo();
					return null;
				}
			};
		}else if( methodDescriptor.equals(createMethodDescriptor("doStar3")) ){
			// Forwards to doStar3. doStar1 and doStar2 are wired the same way in their own
			// branches.
			return new Function() {
				@Override
				public Object call(Object... args) {
					presentationModel.doStar3();
					return null;
				}
			};
		}else if( methodDescriptor.equals(createMethodDescriptor("doGoExp")) ){
			// Forwards to doGoExp, ignoring any arguments.
			return new Function() {
				@Override
				public Object call(Object... args) {
					presentationModel.doGoExp();
					return null;
				}
			};
		}else if( methodDescriptor.equals(createMethodDescriptor("doStar1")) ){
			// Forwards to doStar1, ignoring any arguments.
			return new Function() {
				@Override
				public Object call(Object... args) {
					presentationModel.doStar1();
					return null;
				}
			};
		}else if( methodDescriptor.equals(createMethodDescriptor("doShowAllContact")) ){
			// Forwards to doShowAllContact, ignoring any arguments.
			return new Function() {
				@Override
				public Object call(Object... args) {
					presentationModel.doShowAllContact();
					return null;
				}
			};
		}else if( methodDescriptor.equals(createMethodDescriptor("doLeft")) ){
			// Forwards to doLeft. It is separate from the read-only left property and is looked up
			// by descriptor, not by property name.
			return new Function() {
				@Override
				public Object call(Object... args) {
					presentationModel.doLeft();
					return null;
				}
			};
		}else if( methodDescriptor.equals(createMethodDescriptor("doRight")) ){
			// Forwards to doRight. Like doLeft, it lives beside a read-only property of a similar
			// name without sharing any code with it.
			return new Function() {
				@Override
				public Object call(Object... args) {
					presentationModel.doRight();
					return null;
				}
			};
		}else if( methodDescriptor.equals(createMethodDescriptor("doStar2")) ){
			// Forwards to doStar2, ignoring any arguments.
			return new Function() {
				@Override
				public Object call(Object... args) {
					presentationModel.doStar2();
					return null;
				}
			};
		}else if( methodDescriptor.equals(createMethodDescriptor("doChangeLevelListVisibility")) ){
			// Forwards to doChangeLevelListVisibility. Any change it makes is read back through
			// the levelListVisibility property.
			return new Function() {
				@Override
				public Object call(Object... args) {
					presentationModel.doChangeLevelListVisibility();
					return null;
				}
			};
		}else if( methodDescriptor.equals(createMethodDescriptor("doChangeStateListVisibility")) ){
			// Forwards to doChangeStateListVisibility. Its effect is seen through
			// stateListVisibility.
			return new Function() {
				@Override
				public Object call(Object... args) {
					presentationModel.doChangeStateListVisibility();
					return null;
				}
			};
		}else if( methodDescriptor.equals(createMethodDescriptor("doChooseNotifyDate")) ){
			// Forwards to doChooseNotifyDate, the last of the thirteen event methods.
			return new Function() {
				@Override
				public Object call(Object... args) {
					presentationModel.doChooseNotifyDate();
					return null;
				}
			};
		}
		
		// Returned for any descriptor that is not equal to one of the thirteen built above. The
		// caller then gets null, not an exception.
		return null;
	}
}
