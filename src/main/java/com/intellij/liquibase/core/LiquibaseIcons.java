/*
 * Holds the plugin's icons as static constants. Each one is loaded once, when its class
 * initializes, through IntelliJ's IconManager from an SVG resource resolved with this class's
 * class loader. The top-level constants use the four-argument loader, which gives the manager both
 * a classic path under icons/ and a counterpart under icons/newui/. The nested Newui class loads
 * only the icons/newui/ files, through the three-argument loader. Each constant carries its own
 * integer cache key and flags, and both are passed to the manager unchanged.
 */
package com.intellij.liquibase.core;

import com.intellij.ui.IconManager;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Final, with only static members: callers read the constants directly, and because the loaders
 * are private, every icon here is created by a field initializer.
 */
public final class LiquibaseIcons {
    /**
     * Each top-level icon names its icons/newui/ file first and its classic icons/ file second.
     * That matches the parameter order of the four-argument helper, not the order in which the
     * manager receives them.
     */
    public static final @NotNull Icon AddChangelog = liquibaseIcon("icons/newui/addChangelog.svg", "icons/addChangelog.svg", -67761061, 2);
    public static final @NotNull Icon Changelog = liquibaseIcon("icons/newui/changelog.svg", "icons/changelog.svg", 377527719, 2);
    public static final @NotNull Icon Changeset = liquibaseIcon("icons/newui/changeset.svg", "icons/changeset.svg", 1033304680, 2);
    /**
     * Unlike the other constants here, Column passes flags 0 rather than 2; the value reaches
     * loadRasterizedIcon as given.
     */
    public static final @NotNull Icon Column = liquibaseIcon("icons/newui/column.svg", "icons/column.svg", -1700648513, 0);
    public static final @NotNull Icon CreateColumn = liquibaseIcon("icons/newui/createColumn.svg", "icons/createColumn.svg", 870725109, 2);
    public static final @NotNull Icon CreateConstraint = liquibaseIcon("icons/newui/createConstraint.svg", "icons/createConstraint.svg", -590388046, 2);
    public static final @NotNull Icon CreateIndex = liquibaseIcon("icons/newui/createIndex.svg", "icons/createIndex.svg", 1454284496, 2);
    public static final @NotNull Icon CreateSequence = liquibaseIcon("icons/newui/createSequence.svg", "icons/createSequence.svg", 1530748789, 2);
    public static final @NotNull Icon CreateTable = liquibaseIcon("icons/newui/createTable.svg", "icons/createTable.svg", -497538693, 2);
    public static final @NotNull Icon DropColumn = liquibaseIcon("icons/newui/dropColumn.svg", "icons/dropColumn.svg", 164958005, 2);
    public static final @NotNull Icon DropConstraint = liquibaseIcon("icons/newui/dropConstraint.svg", "icons/dropConstraint.svg", 1002561062, 2);
    public static final @NotNull Icon DropIndex = liquibaseIcon("icons/newui/dropIndex.svg", "icons/dropIndex.svg", 1262162641, 2);
    public static final @NotNull Icon DropSequence = liquibaseIcon("icons/newui/dropSequence.svg", "icons/dropSequence.svg", -474162898, 2);
    public static final @NotNull Icon DropTable = liquibaseIcon("icons/newui/dropTable.svg", "icons/dropTable.svg", -1108266176, 2);
    public static final @NotNull Icon Include = liquibaseIcon("icons/newui/include.svg", "icons/include.svg", 892554862, 2);
    public static final @NotNull Icon RenameColumn = liquibaseIcon("icons/newui/renameColumn.svg", "icons/renameColumn.svg", 131618461, 2);
    public static final @NotNull Icon RenameSequence = liquibaseIcon("icons/newui/renameSequence.svg", "icons/renameSequence.svg", -993751652, 2);
    public static final @NotNull Icon RenameTable = liquibaseIcon("icons/newui/renameTable.svg", "icons/renameTable.svg", -781096571, 2);
    public static final @NotNull Icon Sql = liquibaseIcon("icons/newui/sql.svg", "icons/sql.svg", -1593473457, 2);
    public static final @NotNull Icon SqlFile = liquibaseIcon("icons/newui/sqlFile.svg", "icons/sqlFile.svg", -1545875093, 2);

    /**
     * Loads an icon from a single path. The class loader of LiquibaseIcons is used so the relative
     * path is looked up among this plugin's resources rather than the caller's. Only the Newui
     * constants call this overload.
     */
    private static @NotNull Icon liquibaseIcon(@NotNull String path, int cacheKey, int flags) {
        IconManager iconManager = IconManager.getInstance();
        return iconManager.loadRasterizedIcon(path, LiquibaseIcons.class.getClassLoader(), cacheKey, flags);
    }

    /**
     * Takes the new-UI path first but passes the classic path first to loadRasterizedIcon.
     * Swapping the two arguments at a call site would hand the manager the two files the wrong way
     * round. The cache key and flags are forwarded unchanged.
     */
    private static @NotNull Icon liquibaseIcon(@NotNull String expUIPath, @NotNull String path, int cacheKey, int flags) {
        IconManager iconManager = IconManager.getInstance();
        return iconManager.loadRasterizedIcon(path, expUIPath, LiquibaseIcons.class.getClassLoader(), cacheKey, flags);
    }

    /**
     * As a nested static class, Newui is initialized on its own first use. Its twenty icons
     * therefore load only when one of them is first read, not when LiquibaseIcons itself
     * initializes.
     */
    public static final class Newui {
        /**
         * These load the same newui SVG files as the top-level constants, but each with its own
         * cache key, distinct from the key of the top-level constant that names the same file.
         */
        public static final @NotNull Icon AddChangelog = liquibaseIcon("icons/newui/addChangelog.svg", -1171476740, 2);
        public static final @NotNull Icon Changelog = liquibaseIcon("icons/newui/changelog.svg", -375712003, 2);
        public static final @NotNull Icon Changeset = liquibaseIcon("icons/newui/changeset.svg", 377255508, 2);
        public static final @NotNull Icon Column = liquibaseIcon("icons/newui/column.svg", 1177513657, 2);
        public static final @NotNull Icon CreateColumn = liquibaseIcon("icons/newui/createColumn.svg", -139545567, 2);
        public static final @NotNull Icon CreateConstraint = liquibaseIcon("icons/newui/createConstraint.svg", -13819708, 2);
        public static final @NotNull Icon CreateIndex = liquibaseIcon("icons/newui/createIndex.svg", 1349011145, 2);
        public static final @NotNull Icon CreateSequence = liquibaseIcon("icons/newui/createSequence.svg", 1262955155, 2);
        public static final @NotNull Icon CreateTable = liquibaseIcon("icons/newui/createTable.svg", 2119078013, 2);
        public static final @NotNull Icon DropColumn = liquibaseIcon("icons/newui/dropColumn.svg", 2027397396, 2);
        public static final @NotNull Icon DropConstraint = liquibaseIcon("icons/newui/dropConstraint.svg", 1924488621, 2);
        public static final @NotNull Icon DropIndex = liquibaseIcon("icons/newui/dropIndex.svg", -1110962406, 2);
        public static final @NotNull Icon DropSequence = liquibaseIcon("icons/newui/dropSequence.svg", -717428391, 2);
        public static final @NotNull Icon DropTable = liquibaseIcon("icons/newui/dropTable.svg", 1563002734, 2);
        public static final @NotNull Icon Include = liquibaseIcon("icons/newui/include.svg", -1655246941, 2);
        public static final @NotNull Icon RenameColumn = liquibaseIcon("icons/newui/renameColumn.svg", 275186692, 2);
        public static final @NotNull Icon RenameSequence = liquibaseIcon("icons/newui/renameSequence.svg", 1908030750, 2);
        public static final @NotNull Icon RenameTable = liquibaseIcon("icons/newui/renameTable.svg", -1122783493, 2);
        public static final @NotNull Icon Sql = liquibaseIcon("icons/newui/sql.svg", 1181935845, 2);
        public static final @NotNull Icon SqlFile = liquibaseIcon("icons/newui/sqlFile.svg", 2140113500, 2);
    }
}
