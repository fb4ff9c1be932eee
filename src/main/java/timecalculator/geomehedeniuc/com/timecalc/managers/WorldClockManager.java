/*
 * Thin layer over WorldClockLocalRepo: listing, saving and deleting world clocks all pass straight
 * through to the repo, with no checks or changes. Any rules about duplicates or missing entries
 * are left to the repo.
 */
package timecalculator.geomehedeniuc.com.timecalc.managers;

import java.util.List;

import javax.inject.Inject;

import timecalculator.geomehedeniuc.com.timecalc.domain.WorldClock;
import timecalculator.geomehedeniuc.com.timecalc.repo.WorldClockLocalRepo;

public class WorldClockManager {

    private WorldClockLocalRepo mWorldClockLocalRepo;


    @Inject
    public WorldClockManager(WorldClockLocalRepo worldClockLocalRepo) {
        this.mWorldClockLocalRepo = worldClockLocalRepo;
    }

    public List<WorldClock> getAll() {
        return mWorldClockLocalRepo.getAll();
    }

    public void deleteWorldClock(WorldClock clock) {
        mWorldClockLocalRepo.deleteWorldClock(clock);
    }

    public void saveWorldClock(WorldClock clock) {
        mWorldClockLocalRepo.saveWorldClock(clock);
    }
}
