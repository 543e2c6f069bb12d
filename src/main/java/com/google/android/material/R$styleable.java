/*
 * Holds the public styleable tables of the library's resource class: arrays of attribute resource
 * IDs, filled in the static initializer, and int constants that, by the Android resource
 * convention, are positions within those arrays. A caller passes one array to a method such as
 * obtainStyledAttributes and then reads the returned TypedArray at a position constant, so an
 * array and the constants used with it must stay in step. The arrays are built once, when the
 * class is first initialized. The int fields need no code at run time.
 */
package com.google.android.material;

/**
 * Final and made only of static fields, so every use goes through the class name and no state
 * belongs to an instance.
 */
public final class R$styleable
{
    /**
     * Each int field with a literal initializer is a compile-time constant, so javac copies its
     * value into every class that reads it; changing a value here does not reach already compiled
     * callers until they are rebuilt as well.
     */
    public static final int A = 6;
    /**
     * Values repeat across fields (A0 is 35 and so is R4), so a value alone doesn't tell which
     * array a field is used with; only its slot in that array matters.
     */
    public static final int A0 = 35;
    public static final int A1 = 1;
    public static final int A2 = 0;
    public static final int A3 = 9;
    public static final int A4 = 18;
    public static final int B = 7;
    public static final int B0 = 36;
    public static final int B1 = 2;
    public static final int B2 = 1;
    public static final int B3 = 10;
    public static final int B4 = 19;
    public static final int C = 8;
    public static final int C0 = 37;
    /**
     * Array fields have no initializer on their declaration and get their contents in the static
     * block below; final fixes only the reference, so the elements can still be written by any
     * code that holds the array.
     */
    public static final int[] C1;
    public static final int[] C2;
    public static final int C3 = 11;
    public static final int C4 = 20;
    public static final int[] D;
    public static final int D0 = 39;
    public static final int D1 = 0;
    public static final int D2 = 0;
    public static final int D3 = 12;
    public static final int D4 = 21;
    public static final int E = 0;
    public static final int E0 = 40;
    public static final int E1 = 1;
    public static final int E2 = 1;
    public static final int E3 = 13;
    public static final int E4 = 22;
    public static final int F = 1;
    public static final int F0 = 41;
    public static final int[] F1;
    public static final int[] F2;
    public static final int F3 = 14;
    public static final int F4 = 23;
    public static final int G = 2;
    public static final int[] G0;
    public static final int G1 = 0;
    public static final int G2 = 0;
    public static final int G3 = 15;
    public static final int G4 = 24;
    public static final int H = 3;
    public static final int H0 = 0;
    public static final int[] H1;
    public static final int H2 = 1;
    public static final int H3 = 16;
    public static final int H4 = 25;
    public static final int I = 4;
    public static final int I0 = 1;
    public static final int I1 = 0;
    public static final int[] I2;
    public static final int I3 = 17;
    public static final int I4 = 26;
    public static final int J = 5;
    public static final int J0 = 2;
    public static final int J1 = 1;
    public static final int J2 = 0;
    public static final int J3 = 18;
    public static final int J4 = 27;
    public static final int K = 6;
    public static final int K0 = 3;
    public static final int K1 = 2;
    public static final int K2 = 1;
    public static final int K3 = 19;
    public static final int K4 = 28;
    public static final int L = 7;
    public static final int L0 = 4;
    public static final int L1 = 3;
    public static final int L2 = 2;
    public static final int L3 = 20;
    public static final int L4 = 29;
    public static final int M = 8;
    public static final int M0 = 5;
    public static final int M1 = 4;
    public static final int[] M2;
    public static final int M3 = 21;
    public static final int M4 = 30;
    public static final int N = 9;
    public static final int N0 = 6;
    public static final int N1 = 5;
    public static final int N2 = 0;
    public static final int N3 = 22;
    public static final int N4 = 31;
    public static final int O = 10;
    public static final int[] O0;
    public static final int O1 = 6;
    public static final int O2 = 1;
    public static final int O3 = 23;
    public static final int O4 = 32;
    public static final int P = 11;
    public static final int P0 = 0;
    public static final int P1 = 7;
    public static final int P2 = 2;
    public static final int P3 = 24;
    public static final int P4 = 33;
    public static final int[] Q;
    public static final int Q0 = 1;
    public static final int[] Q2;
    public static final int Q3 = 25;
    public static final int Q4 = 34;
    /**
     * Declarations don't follow strict alphabetical order (Q1 comes after Q4); order has no
     * effect, because each field is reached by its name.
     */
    public static final int Q1 = 8;
    public static final int R = 0;
    public static final int R1 = 9;
    public static final int R2 = 0;
    public static final int[] R3;
    public static final int R4 = 35;
    public static final int[] R0;
    public static final int S = 1;
    public static final int S0 = 0;
    public static final int S1 = 10;
    public static final int[] S2;
    public static final int S3 = 0;
    public static final int S4 = 36;
    public static final int T = 2;
    public static final int T0 = 1;
    public static final int T1 = 11;
    public static final int T2 = 0;
    public static final int T3 = 1;
    public static final int T4 = 37;
    public static final int U = 3;
    public static final int U0 = 2;
    public static final int U1 = 12;
    public static final int[] U2;
    public static final int U3 = 2;
    public static final int U4 = 38;
    public static final int V = 4;
    public static final int[] V0;
    public static final int V1 = 13;
    public static final int V2 = 0;
    public static final int V3 = 3;
    public static final int V4 = 39;
    public static final int W = 5;
    public static final int W0 = 0;
    public static final int W1 = 14;
    public static final int[] W2;
    public static final int W3 = 4;
    public static final int W4 = 40;
    public static final int X = 6;
    public static final int X0 = 1;
    public static final int X1 = 15;
    public static final int X2 = 0;
    public static final int X3 = 5;
    public static final int X4 = 41;
    public static final int Y = 7;
    public static final int Y0 = 2;
    public static final int Y1 = 16;
    public static final int Y2 = 1;
    public static final int Y3 = 6;
    public static final int Y4 = 42;
    public static final int Z = 8;
    public static final int Z0 = 3;
    /**
     * Z1 jumps to 19 after Y1 at 16, so a field's value can't be inferred from its neighbor's;
     * read each value as written.
     */
    public static final int Z1 = 19;
    public static final int Z2 = 2;
    public static final int Z3 = 7;
    public static final int Z4 = 43;
    public static final int[] a;
    public static final int a0 = 9;
    public static final int a1 = 4;
    public static final int a2 = 20;
    public static final int a3 = 3;
    public static final int a4 = 8;
    public static final int a5 = 44;
    public static final int b = 0;
    public static final int b0 = 10;
    public static final int b1 = 5;
    public static final int[] b2;
    public static final int b3 = 4;
    public static final int b4 = 9;
    public static final int b5 = 45;
    public static final int c = 1;
    public static final int c0 = 11;
    public static final int c1 = 6;
    public static final int c2 = 0;
    public static final int c3 = 5;
    public static final int c4 = 10;
    public static final int c5 = 46;
    public static final int d = 2;
    public static final int d0 = 12;
    public static final int d1 = 7;
    public static final int d2 = 1;
    public static final int d3 = 6;
    public static final int d4 = 12;
    public static final int d5 = 47;
    public static final int e = 3;
    public static final int e0 = 13;
    public static final int e1 = 8;
    public static final int e2 = 2;
    public static final int e3 = 7;
    public static final int e4 = 14;
    public static final int e5 = 48;
    public static final int f = 4;
    public static final int f0 = 14;
    public static final int f1 = 9;
    public static final int[] f2;
    public static final int f3 = 8;
    public static final int[] f4;
    public static final int f5 = 49;
    public static final int g = 5;
    public static final int g0 = 15;
    public static final int g1 = 10;
    public static final int g2 = 1;
    public static final int g3 = 9;
    public static final int g4 = 0;
    public static final int g5 = 50;
    public static final int h = 6;
    public static final int h0 = 16;
    public static final int h1 = 11;
    public static final int h2 = 2;
    public static final int[] h3;
    public static final int[] h4;
    public static final int h5 = 51;
    public static final int i = 7;
    public static final int i0 = 17;
    public static final int i1 = 12;
    public static final int i2 = 3;
    public static final int i3 = 0;
    public static final int i4 = 0;
    public static final int i5 = 52;
    public static final int[] j;
    public static final int j0 = 18;
    public static final int j1 = 13;
    public static final int j2 = 4;
    public static final int j3 = 1;
    public static final int j4 = 1;
    /**
     * j5 is 55 while i5 is 52, another gap in an otherwise rising run, so don't fill in or
     * renumber these by pattern.
     */
    public static final int j5 = 55;
    public static final int k = 0;
    public static final int k0 = 19;
    public static final int k1 = 14;
    public static final int k2 = 6;
    public static final int k3 = 2;
    public static final int k4 = 2;
    public static final int k5 = 56;
    public static final int l = 1;
    public static final int l0 = 20;
    public static final int l1 = 15;
    public static final int l2 = 7;
    public static final int l3 = 3;
    public static final int l4 = 3;
    public static final int l5 = 57;
    public static final int[] m;
    public static final int m0 = 21;
    public static final int m1 = 16;
    public static final int m2 = 8;
    public static final int m3 = 4;
    public static final int m4 = 4;
    public static final int m5 = 58;
    public static final int n = 0;
    public static final int n0 = 22;
    public static final int[] n1;
    public static final int n2 = 9;
    public static final int n3 = 5;
    public static final int n4 = 5;
    public static final int n5 = 59;
    public static final int o = 1;
    public static final int o0 = 23;
    public static final int o1 = 0;
    public static final int[] o2;
    public static final int o3 = 6;
    public static final int o4 = 6;
    public static final int o5 = 60;
    public static final int p = 2;
    public static final int p0 = 24;
    public static final int p1 = 1;
    public static final int p2 = 0;
    public static final int p3 = 7;
    public static final int p4 = 7;
    public static final int p5 = 61;
    public static final int q = 3;
    public static final int q0 = 25;
    public static final int[] q1;
    public static final int q2 = 1;
    public static final int[] q3;
    public static final int q4 = 8;
    /**
     * At 62 this is the largest position constant here; of the arrays below, only h4, with 63
     * entries, is long enough to be read at position 62 without going out of range.
     */
    public static final int q5 = 62;
    public static final int r = 4;
    public static final int r0 = 26;
    public static final int r1 = 0;
    public static final int r2 = 2;
    public static final int r3 = 0;
    public static final int r4 = 9;
    public static final int[] r5;
    public static final int s = 5;
    public static final int s0 = 27;
    public static final int s1 = 1;
    public static final int s2 = 3;
    public static final int s3 = 1;
    public static final int s4 = 10;
    public static final int s5 = 0;
    public static final int t = 6;
    public static final int t0 = 28;
    public static final int[] t1;
    public static final int t2 = 4;
    public static final int t3 = 2;
    public static final int t4 = 11;
    public static final int t5 = 1;
    public static final int[] u;
    public static final int u0 = 29;
    public static final int u1 = 0;
    public static final int u2 = 5;
    public static final int u3 = 3;
    public static final int u4 = 12;
    public static final int u5 = 2;
    public static final int v = 1;
    public static final int v0 = 30;
    public static final int[] v1;
    public static final int v2 = 6;
    public static final int v3 = 4;
    public static final int v4 = 13;
    public static final int w = 2;
    public static final int w0 = 31;
    public static final int w1 = 0;
    public static final int w2 = 7;
    public static final int w3 = 5;
    public static final int w4 = 14;
    public static final int x = 3;
    public static final int x0 = 32;
    public static final int x1 = 1;
    public static final int x2 = 8;
    public static final int x3 = 6;
    public static final int x4 = 15;
    public static final int y = 4;
    public static final int y0 = 33;
    public static final int[] y1;
    public static final int y2 = 9;
    public static final int y3 = 7;
    public static final int y4 = 16;
    public static final int z = 5;
    public static final int z0 = 34;
    public static final int z1 = 0;
    public static final int[] z2;
    public static final int z3 = 8;
    public static final int z4 = 17;

    /**
     * Runs once during class initialization, before any array field can be read; each assignment
     * creates a new array, so every field refers to its own object even where two arrays hold the
     * same values.
     */
    static
    {
        // Entries are in ascending numeric order, as in every array here; because a constant names
        // a slot, inserting, removing or reordering an entry shifts every later slot and changes
        // what each constant pointing past it reads.
        a = new int[]{16842964, 16843919, 16844096, 2130968968, 2130968998, 2130969226, 2130969227, 2130969519};
        // Two entries, so only positions 0 and 1 are valid for this array.
        j = new int[]{2130969224, 2130969225};
        m = new int[]{2130968646, 2130968657, 2130968659, 2130969087, 2130969301, 2130969351, 2130969724};
        u = new int[]{16843065, 2130969075, 2130969108, 2130969313, 2130969476, 2130969478, 2130969686, 2130969689,
                2130969691};
        // The values 2130969469 and 2130969472 sit at positions 11 and 12 here, at 37 and 38 in Q
        // and at 0 and 1 in F2; a position only has meaning for the array it was taken from.
        D = new int[]{16843840, 2130968655, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968672,
                2130968673, 2130968674, 2130969064, 2130969469, 2130969472};
        // Forty-two entries, so valid positions run from 0 to 41; the last, 2130969603, is at 41.
        Q = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968737, 2130968738,
                2130968741, 2130968742, 2130968744, 2130968745, 2130968746, 2130968748, 2130968749, 2130968750,
                2130968751, 2130968752, 2130968753, 2130968754, 2130968759, 2130968760, 2130968761, 2130968763,
                2130968779, 2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968984,
                2130969077, 2130969090, 2130969094, 2130969430, 2130969469, 2130969472, 2130969480, 2130969597,
                2130969603};
        G0 = new int[]{2130968736, 2130968755, 2130968756, 2130968757, 2130969465, 2130969487, 2130969488};
        O0 = new int[]{2130968775, 2130968778};
        R0 = new int[]{2130968776, 2130969293, 2130969466};
        // Seventeen entries, positions 0 through 16.
        V0 = new int[]{2130968790, 2130968791, 2130968851, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004,
                2130969005, 2130969006, 2130969304, 2130969447, 2130969449, 2130969520, 2130969625, 2130969626,
                2130969674};
        n1 = new int[]{2130969165, 2130969166};
        q1 = new int[]{2130968664, 2130968665};
        // One entry, equal to the first of q1's two; as a separate array, t1 accepts only position
        // 0, and q1's second slot has no counterpart here.
        t1 = new int[]{2130968664};
        v1 = new int[]{2130969137, 2130969232};
        y1 = new int[]{16843017, 16843264, 2130969058};
        C1 = new int[]{2130969105, 2130969110};
        // A single entry, so position 0 is the only valid read.
        F1 = new int[]{16843296};
        // Twenty-one entries, positions 0 through 20; the first value here is the same as a[0],
        // yet the two arrays diverge from position 1 on.
        H1 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968655, 2130968656, 2130968860,
                2130968968, 2130969089, 2130969091, 2130969092, 2130969093, 2130969095, 2130969096, 2130969430,
                2130969469, 2130969472, 2130969521, 2130969522};
        b2 = new int[]{2130968735, 2130969465, 2130969488};
        f2 = new int[]{16843277, 2130968921, 2130968922, 2130968923, 2130968924, 2130969349, 2130969410, 2130969748,
                2130969749, 2130969750};
        o2 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969121, 2130969130, 2130969131, 2130969138,
                2130969139, 2130969143};
        // z2 and C2 hold the same two values but are separate objects, so a write into one is not
        // seen through the other.
        z2 = new int[]{2130968706, 2130969717};
        C2 = new int[]{2130968706, 2130969717};
        F2 = new int[]{2130969469, 2130969472};
        // I2 and M2 share their last two values but differ at position 0, so they are not
        // interchangeable.
        I2 = new int[]{16843958, 16844159, 2130969231};
        M2 = new int[]{16842804, 16844159, 2130969231};
        Q2 = new int[]{2130969344};
        S2 = new int[]{2130969293};
        U2 = new int[]{2130968671};
        W2 = new int[]{2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968861, 2130968862, 2130968863,
                2130968864, 2130968865};
        h3 = new int[]{16843039, 2130968610, 2130968629, 2130968651, 2130968655, 2130968656, 2130968968, 2130969299};
        // Twenty-six entries; the run of consecutive values breaks between 2130969560 and
        // 2130969562, so a slot can't be computed as an offset from the first value: 2130969562
        // minus 2130969538 is 24, but that value sits at position 23.
        q3 = new int[]{2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545,
                2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553,
                2130969554, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969562,
                2130969563, 2130969564};
        // Sixteen entries, positions 0 through 15.
        R3 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969045, 2130969055, 2130969572, 2130969600};
        // One entry, position 0 only.
        f4 = new int[]{2130969598};
        // Sixty-three entries, positions 0 through 62, the longest array in the class.
        h4 = new int[]{16842766, 16842906, 16843088, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686,
                2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968868, 2130968869,
                2130968870, 2130968871, 2130968872, 2130968873, 2130968976, 2130968977, 2130968978, 2130968979,
                2130968980, 2130968981, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991,
                2130968992, 2130968999, 2130969071, 2130969072, 2130969073, 2130969074, 2130969081, 2130969082,
                2130969083, 2130969084, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969389,
                2130969390, 2130969391, 2130969397, 2130969398, 2130969399, 2130969469, 2130969472, 2130969507,
                2130969508, 2130969509, 2130969510, 2130969511, 2130969530, 2130969531, 2130969532};
        // Three entries; its first value also starts Q and M2, while the following two occur in no
        // other array here.
        r5 = new int[]{16842804, 2130968982, 2130968983};
    }
}
