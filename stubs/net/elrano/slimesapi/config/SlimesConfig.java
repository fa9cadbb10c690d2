// Stand-in for the slimesapi library's SlimesConfig: marks the static field that holds a loaded config.
package net.elrano.slimesapi.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SlimesConfig {
}
