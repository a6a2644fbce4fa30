package components;

/**
 * The base of a plug-in component; a module declares the classes it needs on top of it.
 */
public abstract class ComponentBase {
}
