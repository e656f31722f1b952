/*
 * Holds one lucky-number record, stored by TinyDB as JSON. Equality and hashing use only name, age
 * and date, so a list can find a person's record for a day whatever numbers it holds.
 */
package com.mibebex.a49slotto;

import java.util.Objects;

/**
 * One stored set of lucky numbers: whose it is (name and age), the day it was drawn for, and the
 * numbers as comma-separated text. Two records are the same when name, age and date match.
 */
public class Modal {
    String name, age, date;
    public String numbers;
    String spare1, spare2, spare3;

    public Modal(String name, String age, String date) {
        this.name = name;
        this.age = age;
        this.date = date;
    }

    public Modal(String name, String age, String date, String numbers, String spare1, String spare2, String spare3) {
        this(name, age, date);
        this.numbers = numbers;
        this.spare1 = spare1;
        this.spare2 = spare2;
        this.spare3 = spare3;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    /**
     * numbers and the three spares are ignored: ("Ann", "30", "01-01-2000") equals the same triple
     * with any other numbers. Objects.equals lets a null field match a null field.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Modal)) return false;
        Modal other = (Modal) o;
        return Objects.equals(name, other.name) && Objects.equals(age, other.age) && Objects.equals(date, other.date);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, age, date);
    }
}
