-- Part of the stand-in for the app's server (stubs/): daily patrol (DailyCheckPaths), in the special checks' tables (so
-- run after specialcheck.sql): task D01 of patrol_type 3 for the teams of 80, 81 and 93 over every area, its checklist,
-- and 22 results of team G80 (areas S001-S022).
insert into sp_task values('D01', 'G80', '小区日常巡查', '20301231', '3', '3'), ('D01', 'G81', '小区日常巡查', '20301231', '3', '3'),
	('D01', 'G93', '小区日常巡查', '20301231', '3', '3'), ('D02', 'G80', '春节前日常巡查', '20240131', '4', '3');
insert into sp_task_sect select 'D01', sect_id from sect;
insert into sp_quota values('D01', '301', '楼道整洁无堆物'), ('D01', '302', '绿化养护良好'), ('D01', '303', '门岗值守到位');
insert into sp_result select 'DP' || lpad(x, 3, '0'), 'D01', 'G80', 'S' || lpad(x, 3, '0'), '8001', case mod(x, 2) when 0 then '5' else '6' end, '0',
	'20250630', '202402' || lpad(x, 2, '0'), '巡查情况' || x, null, '1', null, null, null, null, null,
	'202402' || lpad(x, 2, '0'), '100000', '3' from system_range(1, 22) r(x);
insert into sp_result_item select r.supervision_id, q.chk_quota_seq, '1', '1', null from sp_result r, sp_quota q where r.task_id = 'D01' and q.task_id = 'D01';
