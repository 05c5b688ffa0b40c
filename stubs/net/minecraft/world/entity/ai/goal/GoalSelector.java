// Stand-in for the host.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

/**
 * Each tick, goals that cannot go on stop; an idle usable goal starts if each of its flags is free or
 * held by an interruptable goal of a larger priority number, which stops; running goals tick.
 */
public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();

    public void addGoal(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void tick() {
        for (Entry e : goals) if (e.running && !e.goal.canContinueToUse()) e.stop();
        for (Entry e : goals) {
            if (e.running || !canReplaceAll(e) || !e.goal.canUse()) continue;
            for (Entry o : goals) if (o.running && shareFlags(o, e)) o.stop();
            e.running = true;
            e.goal.start();
        }
        for (Entry e : goals) if (e.running) e.goal.tick();
    }

    private boolean canReplaceAll(Entry e) {
        for (Entry o : goals)
            if (o.running && shareFlags(o, e) && (o.priority <= e.priority || !o.goal.isInterruptable())) return false;
        return true;
    }

    private static boolean shareFlags(Entry a, Entry b) {
        return !Collections.disjoint(a.goal.getFlags(), b.goal.getFlags());
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void stop() {
            running = false;
            goal.stop();
        }
    }
}
