/*
 * Finds the living entities along a player's gaze: getLocations samples points from the eyes to
 * the targeted block, and entitiesInLineOfSight keeps each nearby living entity lying close to any
 * sample.
 */
package in.norvivan.javaware.kit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class TargetPlayer {

	public static Set<LivingEntity> entitiesInLineOfSight(Player p, int range) {
        Set<LivingEntity> targets = new HashSet<LivingEntity>();

        // Copied into a LinkedList so non-living entities can be dropped through the iterator.
        List<Entity> nearbyEntities = new LinkedList<Entity>(p.getNearbyEntities(range + 5, range + 5, range + 5));
        for(Iterator<Entity> iterator = nearbyEntities.iterator(); iterator.hasNext();) {
            if(!(iterator.next() instanceof LivingEntity))
                iterator.remove();
        }

        final List<Location> lineOfSight = getLocations(p.getEyeLocation(), p.getTargetBlock(null, range).getLocation(), 0.5, 1.0);

        Set<LivingEntity> toRemove = new HashSet<LivingEntity>();
        for(Location location : lineOfSight) {
            for(Entity entity : nearbyEntities) {
                LivingEntity cast_entity = (LivingEntity)entity;
                // Tolerance scales with eye height: an eye 1.62 above the feet gives about 1.94.
                double delta = cast_entity.getEyeLocation().distance(entity.getLocation()) * 1.2;

                if(cast_entity.getEyeLocation().distance(location) <= delta &&
                     entity.getLocation().distance(location) <= delta) {

                    targets.add(cast_entity);
                    toRemove.add(cast_entity);
                }
            }
            // Removal waits until the inner loop ends, so the list is not changed mid-iteration
            // and matched entities are not tested at later samples.
            nearbyEntities.removeAll(toRemove);
            toRemove.clear();
        }

        return targets;
    }

    /**
     * Points lie at start, start+step and so on below the full distance, then to itself: distance
     * 3 with 0.5 and 1.0 gives 0.5, 1.5, 2.5 and the end. If from equals to, the loop never runs,
     * so it never divides by zero.
     */
    public static List<Location> getLocations(Location from, Location to, final double start, final double step) {
        List<Location> locations = new ArrayList<Location>();

        final double dist_from_to = from.distance(to);
        final Vector vector_from_to = to.toVector().subtract(from.toVector());

        for(double i = start; i < dist_from_to; i += step) {
            locations.add(vector_from_to.clone().multiply(i / dist_from_to).toLocation(from.getWorld()).add(from));
        }

        locations.add(to);

        return locations;
    }	
}
