/*
 * Adapts a ClientInfoPM object to the RoboBinding presentation-model contract, so that views can
 * read and write its state and trigger its actions by name. The binding side first gets the names
 * on offer from propertyNames, dataSetPropertyNames and eventMethods. It then calls
 * tryToCreateProperty or tryToCreateFunction with one name or descriptor at a time. Each matching
 * branch builds a small adapter that forwards to the matching ClientInfoPM getter, setter or
 * do-method. The wrapped object in the final field is the only shared state, so every read or
 * write goes straight through to it and nothing is cached here. The name sets and the branch
 * chains must stay in step: a listed name with no branch yields null, and a branch whose name is
 * not listed is not offered by these sets.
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
 * Holds one wrapped ClientInfoPM and answers the binding framework's name-based lookups against
 * it. It keeps no per-property state of its own, so two instances wrapping the same model see the
 * same values.
 */
public class ClientInfoPM$$PM extends AbstractPresentationModelObject

{

    /**
     * Target of every getter, setter and event call below. The anonymous adapters capture this
     * field, and because it is final each adapter stays tied to the object given to the
     * constructor.
     */
    final ClientInfoPM presentationModel;

    public ClientInfoPM$$PM(ClientInfoPM presentationModel)
    {
        // The same object goes to the superclass constructor and into the typed field. The field
        // lets the adapters call ClientInfoPM's specific methods directly without casts.
        super(presentationModel);
        this.presentationModel = presentationModel;
    }

    @Override
    public Set<String> propertyNames()
    {
        // Lists twenty-five names, and each one is matched by exactly one branch of
        // tryToCreateProperty. Guava builds a new mutable set on every call, so a caller changing
        // it does not affect later calls. Adding a property means adding its name here and a
        // branch there with identical spelling, since matching is by exact, case-sensitive string
        // equality.
        return Sets.newHashSet("addr", "babyname", "birth", "clientId", "clientLevel", "clientType", "fromArrowSrc", "fromListVisibility", "fromType", "fromVisibility", "gradeId", "left", "levelArrowSrc", "levelListVisibility", "levelVisibility", "nickname", "parents_name", "parents_tel", "promoId", "qq", "right", "stateArrowSrc", "stateListVisibility", "tel", "title");
    }

    @Override
    public Set<String> dataSetPropertyNames()
    {
        // No collection-valued properties exist, so this set is empty, matching
        // tryToCreateDataSetProperty, which always returns null.
        return Sets.newHashSet();
    }

    @Override
    public Set<MethodDescriptor> eventMethods()
    {
        // Each descriptor is built from a name alone. The matching functions in
        // tryToCreateFunction call these ClientInfoPM methods with no arguments, and they rebuild
        // the same descriptors by name to compare against.
        final MethodDescriptor doRight = createMethodDescriptor("doRight");
        final MethodDescriptor doChooseBirth = createMethodDescriptor("doChooseBirth");
        final MethodDescriptor doChangeLevelListVisibility = createMethodDescriptor("doChangeLevelListVisibility");
        final MethodDescriptor doChangeStateListVisibility = createMethodDescriptor("doChangeStateListVisibility");
        final MethodDescriptor doLeft = createMethodDescriptor("doLeft");
        final MethodDescriptor doChangeFromListVisibility = createMethodDescriptor("doChangeFromListVisibility");


        // The six names here match the six branches of tryToCreateFunction one to one. Hash-set
        // order is unspecified, so nothing may rely on the order of events.
        return Sets.newHashSet(doRight, doChooseBirth, doChangeLevelListVisibility, doChangeStateListVisibility, doLeft, doChangeFromListVisibility);
    }

    @Override
    public Map<String, Set<String>> propertyDependencies()
    {
        // The empty map declares no dependency between properties. For example,
        // levelListVisibility and levelArrowSrc are not linked here, even though both are exposed.
        Map<String, Set<String>> dependencies = Maps.newHashMap();

        return dependencies;
    }

    @Override
    public SimpleProperty tryToCreateProperty(String propertyName)
    {
        // Branches are tested in sequence with String.equals on propertyName. A null name throws
        // NullPointerException at this first test, and an unknown name falls through all 25 tests
        // to the final null. Worked example: "tel" fails the first seventeen tests and matches the
        // eighteenth.
        if (propertyName.equals("birth")) {
            // The descriptor records the value type String, the name, and two flags. Both flags
            // are true here, and this branch overrides both getValue and setValue, so birth is
            // bound in both directions.
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "birth", true, true);
            // The accessor reads through presentationModel on each call, so it returns the wrapped
            // object's current value rather than a snapshot taken when the property was created.
            final AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue()
                {
                    return presentationModel.getBirth();
                }

                @Override
                public void setValue(String newValue)
                {
                    presentationModel.setBirth(newValue);
                }

            };
            // A new SimpleProperty is created on every lookup, combining this object with the
            // descriptor and accessor built above. Repeated lookups of the same name therefore
            // give distinct property objects over the same model field.
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("addr")) {
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "addr", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue()
                {
                    return presentationModel.getAddr();
                }

                @Override
                public void setValue(String newValue)
                {
                    presentationModel.setAddr(newValue);
                }

            };
            // Same shape as birth: a two-way String property whose getter and setter are the addr
            // accessors of ClientInfoPM.
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("stateListVisibility")) {
            // Visibility properties use the boxed Boolean as both the descriptor type and the
            // accessor type argument. Their getters are is-prefixed methods on ClientInfoPM rather
            // than get-prefixed ones.
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Boolean.class, "stateListVisibility", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(propertyDescriptor) {

                @Override
                public Boolean getValue()
                {
                    return presentationModel.isStateListVisibility();
                }

                @Override
                public void setValue(Boolean newValue)
                {
                    presentationModel.setStateListVisibility(newValue);
                }

            };
            // Two-way, so a view can both show and change whether this list is visible; the value
            // stays in ClientInfoPM.
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("promoId")) {
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "promoId", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue()
                {
                    return presentationModel.getPromoId();
                }

                @Override
                public void setValue(String newValue)
                {
                    presentationModel.setPromoId(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("levelListVisibility")) {
            // The level list follows the same Boolean pattern as the state list above, with the
            // is-prefixed getter isLevelListVisibility.
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Boolean.class, "levelListVisibility", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(propertyDescriptor) {

                @Override
                public Boolean getValue()
                {
                    return presentationModel.isLevelListVisibility();
                }

                @Override
                public void setValue(Boolean newValue)
                {
                    presentationModel.setLevelListVisibility(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("parents_tel")) {
            // The property name keeps the underscore exactly as written, and it must match both
            // the string in propertyNames and the getter and setter names on ClientInfoPM.
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "parents_tel", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue()
                {
                    return presentationModel.getParents_tel();
                }

                @Override
                public void setValue(String newValue)
                {
                    presentationModel.setParents_tel(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("babyname")) {
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "babyname", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue()
                {
                    return presentationModel.getBabyname();
                }

                @Override
                public void setValue(String newValue)
                {
                    presentationModel.setBabyname(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("fromArrowSrc")) {
            // The three ...ArrowSrc properties are declared with Integer. Changing the descriptor
            // type here also requires changing the AbstractGetSet type argument so the two agree.
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, "fromArrowSrc", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {

                @Override
                public Integer getValue()
                {
                    // The getter's result is returned as an Integer; if getFromArrowSrc returns a
                    // primitive int, it is boxed here.
                    return presentationModel.getFromArrowSrc();
                }

                @Override
                public void setValue(Integer newValue)
                {
                    presentationModel.setFromArrowSrc(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        // clientId is exposed as a String and is writable like the other text fields, so a bound
        // view can overwrite it through setClientId.
        if (propertyName.equals("clientId")) {
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "clientId", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue()
                {
                    return presentationModel.getClientId();
                }

                @Override
                public void setValue(String newValue)
                {
                    presentationModel.setClientId(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("parents_name")) {
            // Like parents_tel, this name contains an underscore, and it appears with the same
            // spelling in propertyNames.
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "parents_name", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue()
                {
                    return presentationModel.getParents_name();
                }

                @Override
                public void setValue(String newValue)
                {
                    presentationModel.setParents_name(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("title")) {
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "title", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue()
                {
                    return presentationModel.getTitle();
                }

                @Override
                public void setValue(String newValue)
                {
                    presentationModel.setTitle(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("gradeId")) {
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "gradeId", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue()
                {
                    return presentationModel.getGradeId();
                }

                @Override
                public void setValue(String newValue)
                {
                    presentationModel.setGradeId(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        // clientLevel, clientType and gradeId are all plain two-way Strings; no dependency ties
        // clientLevel to levelVisibility or levelArrowSrc in propertyDependencies.
        if (propertyName.equals("clientLevel")) {
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "clientLevel", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue()
                {
                    return presentationModel.getClientLevel();
                }

                @Override
                public void setValue(String newValue)
                {
                    presentationModel.setClientLevel(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("clientType")) {
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "clientType", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue()
                {
                    return presentationModel.getClientType();
                }

                @Override
                public void setValue(String newValue)
                {
                    presentationModel.setClientType(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("qq")) {
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "qq", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue()
                {
                    return presentationModel.getQq();
                }

                @Override
                public void setValue(String newValue)
                {
                    presentationModel.setQq(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("fromVisibility")) {
            // This is another two-way Boolean, read through isFromVisibility and separate from
            // fromListVisibility further down.
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Boolean.class, "fromVisibility", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(propertyDescriptor) {

                @Override
                public Boolean getValue()
                {
                    return presentationModel.isFromVisibility();
                }

                @Override
                public void setValue(Boolean newValue)
                {
                    presentationModel.setFromVisibility(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("levelVisibility")) {
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Boolean.class, "levelVisibility", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(propertyDescriptor) {

                @Override
                public Boolean getValue()
                {
                    return presentationModel.isLevelVisibility();
                }

                @Override
                public void setValue(Boolean newValue)
                {
                    presentationModel.setLevelVisibility(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        // This is the eighteenth test in the chain and the one the "tel" example above ends on.
        if (propertyName.equals("tel")) {
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "tel", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue()
                {
                    return presentationModel.getTel();
                }

                @Override
                public void setValue(String newValue)
                {
                    presentationModel.setTel(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("levelArrowSrc")) {
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, "levelArrowSrc", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {

                @Override
                public Integer getValue()
                {
                    return presentationModel.getLevelArrowSrc();
                }

                @Override
                public void setValue(Integer newValue)
                {
                    presentationModel.setLevelArrowSrc(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("stateArrowSrc")) {
            // Same Integer pattern as fromArrowSrc and levelArrowSrc: both flags are true, and the
            // value is read and written through the state accessors of ClientInfoPM.
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, "stateArrowSrc", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {

                @Override
                public Integer getValue()
                {
                    return presentationModel.getStateArrowSrc();
                }

                @Override
                public void setValue(Integer newValue)
                {
                    presentationModel.setStateArrowSrc(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("fromType")) {
            // fromType is a String, unlike the Boolean fromVisibility and fromListVisibility and
            // the Integer fromArrowSrc that share the prefix.
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "fromType", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue()
                {
                    return presentationModel.getFromType();
                }

                @Override
                public void setValue(String newValue)
                {
                    presentationModel.setFromType(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("right")) {
            // The fourth flag is false and no setValue is overridden, so right can only be read
            // through this accessor. It is a String, while left below is declared with Integer.
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "right", true, false);
            final AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue()
                {
                    return presentationModel.getRight();
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("nickname")) {
            // nickname returns to the two-way String pattern, with both flags true and both
            // accessor methods overridden.
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(String.class, "nickname", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<String>(propertyDescriptor) {

                @Override
                public String getValue()
                {
                    return presentationModel.getNickname();
                }

                @Override
                public void setValue(String newValue)
                {
                    presentationModel.setNickname(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("left")) {
            // Read-only like right, but typed Integer. A view bound to left receives an Integer
            // and one bound to right receives a String, so each type must agree with what its
            // getter returns.
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Integer.class, "left", true, false);
            final AbstractGetSet<?> getSet = new AbstractGetSet<Integer>(propertyDescriptor) {

                @Override
                public Integer getValue()
                {
                    return presentationModel.getLeft();
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        if (propertyName.equals("fromListVisibility")) {
            // This is the last branch. If a property is added to propertyNames and its branch is
            // missing, lookups for it reach the null below.
            final PropertyDescriptor propertyDescriptor = createPropertyDescriptor(Boolean.class, "fromListVisibility", true, true);
            final AbstractGetSet<?> getSet = new AbstractGetSet<Boolean>(propertyDescriptor) {

                @Override
                public Boolean getValue()
                {
                    return presentationModel.isFromListVisibility();
                }

                @Override
                public void setValue(Boolean newValue)
                {
                    presentationModel.setFromListVisibility(newValue);
                }

            };
            return new SimpleProperty(this, propertyDescriptor, getSet);
        }
        // Reached for any name outside the 25 above, which tells the caller this object has no
        // such simple property. Names are case-sensitive, so "Tel" also ends here.
        return null;

    }

    @Override
    public DataSetProperty tryToCreateDataSetProperty(String propertyName)
    {
        // Always null, consistent with the empty dataSetPropertyNames.
        return null;

    }

    @Override
    public Function tryToCreateFunction(MethodDescriptor methodDescriptor)
    {
        // Each test builds a fresh descriptor by name and compares it with equals, not identity,
        // so the argument need not be the instance made in eventMethods. A null methodDescriptor
        // throws NullPointerException here, since equals is called on it.
        if (methodDescriptor.equals(createMethodDescriptor("doRight")))
        {
            // A new Function is returned for each lookup. It ignores any args passed to call,
            // invokes doRight on the wrapped model, and returns null because the action yields no
            // result.
            return new Function()
            {
                @Override
                public Object call(Object... args)
                {
                    presentationModel.doRight();
                    return null;
                }

            };
        }
        if (methodDescriptor.equals(createMethodDescriptor("doChooseBirth")))
        {
            // Like the doRight adapter, this one discards its arguments and returns null after
            // calling doChooseBirth.
            return new Function()
            {
                @Override
                public Object call(Object... args)
                {
                    presentationModel.doChooseBirth();
                    return null;
                }

            };
        }
        if (methodDescriptor.equals(createMethodDescriptor("doChangeLevelListVisibility")))
        {
            // This adapter only forwards to ClientInfoPM. Any change to levelListVisibility that
            // results is made inside the wrapped model, not here.
            return new Function()
            {
                @Override
                public Object call(Object... args)
                {
                    presentationModel.doChangeLevelListVisibility();
                    return null;
                }

            };
        }
        if (methodDescriptor.equals(createMethodDescriptor("doChangeStateListVisibility")))
        {
            // Forwards to doChangeStateListVisibility with no arguments and returns null.
            return new Function()
            {
                @Override
                public Object call(Object... args)
                {
                    presentationModel.doChangeStateListVisibility();
                    return null;
                }

            };
        }
        if (methodDescriptor.equals(createMethodDescriptor("doLeft")))
        {
            // This is the counterpart of the doRight adapter above, forwarding to doLeft with no
            // arguments.
            return new Function()
            {
                @Override
                public Object call(Object... args)
                {
                    presentationModel.doLeft();
                    return null;
                }

            };
        }
        if (methodDescriptor.equals(createMethodDescriptor("doChangeFromListVisibility")))
        {
            // This is the last of the six event adapters; a new event needs a name in eventMethods
            // and a branch like this one.
            return new Function()
            {
                @Override
                public Object call(Object... args)
                {
                    presentationModel.doChangeFromListVisibility();
                    return null;
                }

            };
        }
        // Any descriptor that equals none of the six built above gets null, which tells the caller
        // no function exists for it.
        return null;
    }

}
