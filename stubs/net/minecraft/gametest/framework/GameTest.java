// Stand-in for Minecraft's @GameTest (1.20.1, SRG names).
package net.minecraft.gametest.framework;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GameTest {
    /** template: the structure to load, which the stand-in does not; every test starts on an empty area. */
    String m_177046_() default "";
}
