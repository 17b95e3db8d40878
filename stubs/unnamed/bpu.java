package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in for the ad library's marker annotation on AdRequestInfo; it carries nothing.
 */
@Target(ElementType.TYPE)
public @interface bpu
{
}
