/*
 * Builds the ordered lists of task numbers that drive a level, one integer per step. Random
 * numbers from 4 to 10 fill the gaps, and some lists pin special numbers at fixed steps. Each
 * method makes a fresh list and a new Random, logs every number it adds, and keeps no state
 * between calls.
 */
package com.galranor.emister.trains;

import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class CreateLevelTasks {

    public ArrayList<Integer> createTasks(){
        ArrayList<Integer> tasks = new ArrayList<>();
        Random rand = new Random();

        // Thirty steps numbered 1 to 30; step 1 draws nothing and keeps 0 until the switch sets it
        // to 1.
        for (int i = 1; i < 31; i++) {
            int a = 0;
            if (i != 1) {
                do {
                    // nextInt(7) gives 0..6, so a is 4..10; the loop draws again while a equals
                    // the last number added. Example: right after the pinned 4 at step 2, a draw
                    // of 4 at step 3 is replaced by a new draw such as 9.
                    a = rand.nextInt(7) + 4;
                } while (a == tasks.get(tasks.size()-1));
            }

            // Fixed positions override the random pick.
            switch (i){
                case 1:
                    a = 1;
                    break;
                case 19:
                    a = 1;
                    break;
                case 2:
                    a = 4;
                    break;
                case 10:
                    a = 2;
                    break;
                case 13:
                    a = 3;
                    break;
                case 16:
                    a = 13;
                    break;
                case 14:
                    a = 12;
                    break;
                case 18:
                    a = 14;
                    break;
                case 25:
                    a = 15;
                    break;
                case 30:
                    a = 11;
                    break;
            }

            tasks.add(a);
            Log.d("Задание", String.valueOf(a));
        }
        return tasks;
    }

    /**
     * Twenty-five steps; step 1 still draws a random number, but the switch forces it to 4, and
     * steps 5, 10, 15, 20 and 25 get 12, 13, 14, 15 and 11.
     */
    public ArrayList<Integer> createUnCommonTasks(){
        ArrayList<Integer> tasks = new ArrayList<>();
        Random rand = new Random();

        for (int i = 1; i < 26; i++) {
            int a = 0;
            if (i != 1) {
                do {
                    a = rand.nextInt(7) + 4;
                } while (a == tasks.get(tasks.size()-1));
            } else {
                a = rand.nextInt(7) + 4;
            }

            switch (i){
                case 1:
                    a = 4;
                    break;
                case 5:
                    a = 12;
                    break;
                case 10:
                    a = 13;
                    break;
                case 20:
                    a = 15;
                    break;
                case 15:
                    a = 14;
                    break;
                case 25:
                    a = 11;
                    break;
            }

            tasks.add(a);
            Log.d("Задание", String.valueOf(a));
        }
        return tasks;
    }

    public ArrayList<Integer> createWordsTrainTasks(){
        ArrayList<Integer> tasks = new ArrayList<>();
        Random rand = new Random();

        // Twenty steps of random numbers 4..10 with no pinned steps; the inner while only runs
        // when the first draw repeats the previous number.
        for (int i = 1; i < 21; i++) {
            int a;
            if (i != 1) {
                    a = rand.nextInt(7) + 4;
                while (a == tasks.get(tasks.size()-1)){
                    a = rand.nextInt(7) + 4;
                }
            } else {
                a = rand.nextInt(7) + 4;
            }

            tasks.add(a);
            Log.d("Задание", String.valueOf(a));
        }
        return tasks;
    }

    /**
     * Returns a fixed list of ten steps that cycles 12, 13, 14, 15 and starts the cycle again with
     * 12, 13; nothing here is random.
     */
    public ArrayList<Integer> createGramaTrainTasks(){
        ArrayList<Integer> tasks = new ArrayList<>();
        tasks.add(12);
        tasks.add(13);
        tasks.add(14);
        tasks.add(15);
        tasks.add(12);
        tasks.add(13);
        tasks.add(14);
        tasks.add(15);
        tasks.add(12);
        tasks.add(13);
        return tasks;
    }

}
