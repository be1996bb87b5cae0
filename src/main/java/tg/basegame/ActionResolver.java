/*
 * Declares the platform services the game calls through one interface: sign-in and sign-out,
 * achievements, leaderboard scores, rating, and placing or hiding top, bottom and full-page ads.
 */
package tg.basegame;

public interface ActionResolver {
    void savescore();

    abstract void signOut();

    abstract void signIn();

    abstract void rateGame();

    abstract void unlockAchievementGPGS(String achievementId);

    abstract void getAchievementsGPGS();

    abstract void submitScore(long highScore);

    abstract void showScores();

    abstract void showTopAdd();

    abstract void showBottomAdd();

    abstract void alignTopAdd(int Margin);

    abstract void alignBottomAdd(int Margin);

    abstract void hideAllAdds();

    abstract void showAllAdds();

    abstract boolean isSignedIn();

    abstract void fullpageAdd();
}
