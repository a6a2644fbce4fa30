/*
 * Abstract component whose subclasses must return a non-null set of required classes.
 */
package modules;

import androidx.annotation.NonNull;

import java.util.Set;

import components.ComponentBase;

public abstract class ModuleBase extends ComponentBase {


    @NonNull
    public abstract Set<Class<?>> getRequiredClasses();
}
