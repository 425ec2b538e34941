// Stand-in for Minecraft's game test runner: runs each @GameTest method of a holder class on a fresh,
// empty area of a new server, and reports the ones that failed or never succeeded.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;

public final class GameTestRunner {
    private GameTestRunner() {}

    /** Returns "method: reason" for each test that did not pass; empty when all passed. */
    public static List<String> run(Class<?> holder) throws ReflectiveOperationException {
        List<String> failures = new ArrayList<>();
        Method[] methods = holder.getDeclaredMethods();
        Arrays.sort(methods, Comparator.comparing(Method::getName));
        for (Method method : methods) {
            if (!method.isAnnotationPresent(GameTest.class)) continue;
            GameTestHelper helper = new GameTestHelper(new MinecraftServer().overworld(), new BlockPos(0, 64, 0));
            try {
                method.invoke(null, helper);
                if (!helper.succeeded) failures.add(method.getName() + ": did not succeed");
            } catch (InvocationTargetException e) {
                failures.add(method.getName() + ": " + e.getCause().getMessage());
            }
        }
        return failures;
    }
}
