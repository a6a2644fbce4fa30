package admob;

/** The look of a native-ad TemplateView; the no-arg style is the template's default. */
public class AdTemplateStyle {
}
