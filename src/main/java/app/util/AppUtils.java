/*
 * Small helpers: conversion of dp and sp to whole pixels, stamping the current time into the
 * shared ad settings by item type, parsing a JSON string array, and a random pick from a list.
 * StreamerView chains the last two, turning an item's unit-id JSON text into a list and drawing
 * one id at random.
 */
package app.util;

import android.content.Context;
import android.util.TypedValue;

import a.b.d.e.a.AppStorage;

import app.task.AdItem;
import app.task.TaskType;
import app.task.state.StatusData;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AppUtils {
    public static final Random random = new Random();

    public static int dpToPx(Context context, float dp) {
        // applyDimension scales by the display density, and rounding gives the nearest pixel; e.g.
        // 10dp at density 2.625 is 26.25, which becomes 26.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Stamps the current time into the shared settings as the last load of the item's type.
     */
    public static void saveTaskTime(AdItem item) {
        try {
            if (item == null) return;
            StatusData data = AppStorage.getStatusData();
            long now = System.currentTimeMillis();
            // Calling equals on the constant means a null type does not throw; a type other than
            // start, end or click changes nothing.
            if (TaskType.typeStart.equals(item.type)) {
                data.startTime = now;
            } else if (TaskType.typeEnd.equals(item.type)) {
                data.endTime = now;
            } else if (TaskType.typeClick.equals(item.type)) {
                // A click item stamps lastShowTime rather than a field named after its own type.
                data.lastShowTime = now;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The strings of a JSON array text; empty when the text is null or not an array.
     */
    public static List<String> parseStringArray(String json) {
        List<String> list = new ArrayList<>();
        if (json == null) return list;
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Cleared so that a bad entry partway through yields an empty list rather than a
            // partial one.
            list.clear();
        }
        return list;
    }

    public static <T> T pickRandom(List<T> list) {
        // A null or empty list gives null, so the caller's pick is null.
        if (list == null || list.isEmpty()) return null;
        // nextInt(size) gives an index from 0 to size - 1, each equally likely.
        return list.get(random.nextInt(list.size()));
    }
}
