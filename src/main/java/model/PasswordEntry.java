/*
 * Holds one vault entry: four strings and an encrypted flag. The constructor sets them once, and
 * the getters return them unchanged.
 */
package model;

/**
 * One entry of the vault. For an encrypted entry, password and user id hold their ciphertext.
 */
public class PasswordEntry {
    private final String name;
    private final String password;
    private final String userId;
    private final String notes;
    /**
     * When true, password and userId hold ciphertext rather than readable text.
     */
    private final boolean encrypted;

    /**
     * No value is checked, so nulls are stored as passed.
     */
    public PasswordEntry(String name, String password, String userId, String notes, boolean encrypted) {
        this.name = name;
        this.password = password;
        this.userId = userId;
        this.notes = notes;
        this.encrypted = encrypted;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getUserId() {
        return userId;
    }

    public String getNotes() {
        return notes;
    }

    public boolean isEncrypted() {
        return encrypted;
    }
}
